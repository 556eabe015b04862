/*
 * Process-wide map from plugin type numbers to class names, plus reflective creation of plugins by
 * type. Types 9 and, when its class is present, 4 are registered at construction; ApplicationProxy
 * adds the ones from the asset config. createPlugin returns null when a type is absent, has an
 * empty name, or its class cannot be loaded or built.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.utils.Logger;

import java.util.HashMap;

/**
 * 插件注册器
 */
public final class PluginRegistry {

    /**
     * Lazy singleton with double-checked locking.
     */
    public static volatile PluginRegistry instance;

    public static PluginRegistry getInstance() {
        if (null == instance) {
            synchronized (PluginRegistry.class) {
                if (null == instance) {
                    instance = new PluginRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A raw map, in practice holding Integer keys and String values. It is not synchronized, so it
     * should be filled before plugins are created from other threads.
     */
    public final HashMap pluginClassNames = new HashMap<>();

    public PluginRegistry() {
        this.pluginClassNames.put(9, "com.zennerel.channel.ChannelActivityLifeCycle");

        try {
            // Loading the class only probes whether the ads module is on the classpath. On
            // failure, type 4 is left out.
            Class.forName("com.zennerel.ads.platform.MergeAdsManager");
            // 4 : 广告插件
            pluginClassNames.put(4, "com.zennerel.ads.platform.MergeAdsManager");
        } catch (Exception e) {
            Logger.warn("不支持广告插件");
        }
    }

    /**
     * 创建插件
     */
    public Object createPlugin(int type) {
        if (this.hasPlugin(type)) {
            String pluginClassName = this.getPluginClassName(type);
            // An empty name can come from a registry entry, since getPluginClassName returns ""
            // only for absent keys.
            if (null == pluginClassName || pluginClassName.isEmpty()) {
                Logger.warn("The Config of the MergeSDK is Not Support Plugin Type : " + type + "  , Plugin Name : " + pluginClassName);
                return null;
            }

            try {
                Class<?> clazz = Class.forName(pluginClassName);
                // The plugin class needs an accessible no-argument constructor. Any failure, not
                // just a missing class, is logged as ClassNotFoundException.
                return clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Logger.error("ClassNotFoundException : " + pluginClassName);

                return null;
            }
        } else {
            Logger.warn("The Config of the MergeSDK is Not Support Plugin Type : " + type);
            return null;
        }
    }

    /**
     * 指定 type 的 plugin 在渠道插件内能否被实现
     */
    public boolean hasPlugin(int type) {
        return !(pluginClassNames.isEmpty()) && pluginClassNames.containsKey(type);
    }

    /**
     * 获取指定 type 的 plugin 的插件类的类名
     */
    public String getPluginClassName(int type) {
        // Returns "" instead of null when the type is absent.
        return pluginClassNames.containsKey(type) ? (String) pluginClassNames.get(type) : "";
    }

}
