/*
 * Application-level proxy that runs before and beside a channel Application plugin. In
 * onProxyAttachBaseContext it reads merge_plugin_config.xml from assets into PluginRegistry as
 * type-number-to-class-name entries, then creates the type 12 plugin and keeps it in
 * pluginListener. onProxyCreate registers the activity lifecycle relay and the crash reporter, and
 * every lifecycle hook then forwards to pluginListener when one exists. onProxyAttachBaseContext
 * must therefore run first; otherwise pluginListener stays null and every forward is skipped.
 */
package com.zennerel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import com.obnotix.base.CrashReportManager;
import com.zennerel.sdk.interfaces.plugin.IApplicationProxyListener;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.AssetsUtils;
import com.garnelin.mobile.utils.ClassUtils;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * Application 代理类
 */
public final class ApplicationProxy implements IApplicationProxyListener {

    /**
     * Created lazily with double-checked locking; volatile makes the fully built object visible to
     * other threads.
     */
    public static volatile ApplicationProxy instance;

    public static ApplicationProxy getInstance() {
        if (null == instance) {
            synchronized (ApplicationProxy.class) {
                if (null == instance) {
                    instance = new ApplicationProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Set only in onProxyAttachBaseContext; null when type 12 is not registered or its class fails
     * to load.
     */
    public IApplicationProxyListener pluginListener;

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        // This must fill the registry before any createPlugin call, including those made by the
        // constructors of the pay and share proxies.
        PluginRegistry registry = PluginRegistry.getInstance();
        // 读取 assets 中的插件配置，登记插件类型与类名
        try {
            String assetsConfig = AssetsUtils.getAssetsConfig(base, "merge_plugin_config.xml");
            if (TextUtils.isEmpty(assetsConfig)) {
                Logger.error("merge_plugin_config.xml 不存在");
            } else {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(assetsConfig));
                Logger.debug("Supported Plugin : " + registry.pluginClassNames);
                // Walks the whole document; only start tags named plugin are read, and other
                // elements are passed over.
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                        // Attributes are read by position: the first is the class name and the
                        // second is the type number, so reordering them in the XML breaks
                        // registration.
                        String pluginName = parser.getAttributeValue(0);
                        // A non-numeric type throws here and ends the loop through the catch
                        // below. Later plugins and the type 13 default are then not registered.
                        int pluginType = Integer.parseInt(parser.getAttributeValue(1));
                        // The first name configured for a type wins; a later duplicate is only
                        // logged and does not change the map.
                        if (registry.pluginClassNames.containsKey(pluginType)) {
                            Logger.error("Support Plugin Type : " + pluginType + " , name : " + pluginName
                                    + " Already Config in , now Replace " + (String) registry.pluginClassNames.get(pluginType));
                        } else {
                            registry.pluginClassNames.put(pluginType, pluginName);
                            Logger.debug("Current Supported Plugin Type : " + pluginType + " , name : " + pluginName);
                        }
                    }
                }
                // 13 : 更新插件，未配置时使用默认实现
                if (!registry.pluginClassNames.containsKey(13)) {
                    registry.pluginClassNames.put(13, "com.update.base.BaseUpdate");
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 12 : Application 插件
        pluginListener = (IApplicationProxyListener) PluginRegistry.getInstance().createPlugin(12);
        ClassUtils.getInstance().closeAndroidPDialog(base);

        if (null != pluginListener) {
            Logger.debug("Plugin Application --> 调用渠道onProxyAttachBaseContext");
            pluginListener.onProxyAttachBaseContext(application, base);
        }
    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration newConfig) {
        if (null != pluginListener) {
            Logger.debug("Plugin Application --> 调用渠道onProxyConfigurationChanged");
            pluginListener.onProxyConfigurationChanged(application, newConfig);
        }
    }

    @Override
    public void onProxyCreate(Application application, Context context, Bundle metaData) {
        // A new relay is registered on each call, so calling this twice would deliver each
        // Activity event twice.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleProxy());
        CrashReportManager.getInstance().applicationCreate(application);
        CrashReportManager.getInstance().setAppVersion("5.3.4.2");

        if (null != pluginListener) {
            Logger.debug("Plugin Application --> 调用渠道onProxyCreate");
            pluginListener.onProxyCreate(application, context, metaData);
        }
    }

    @Override
    public void onProxyTerminate(Application application) {
        if (null != pluginListener) {
            Logger.debug("Plugin Application --> 调用渠道onProxyTerminate");
            pluginListener.onProxyTerminate(application);
        }
    }

}
