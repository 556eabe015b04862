package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zennerel.sdk.utils.Logger;

import java.util.Objects;

@Deprecated
public class MetaDataUtils {

    /**
     * 获取所有 Meta-data 信息
     * @param context The context of the activity
     */
    public static Bundle getAllMetaData(Context context) {
        // Returns null when the manifest has no meta-data or the lookup throws, so callers must
        // null-check before reading keys.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return bundle;
            }
            Logger.log("The meta-data key is not exists in AndroidManifest.xml");
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 获取 Meta-data 信息
     * @param context The context of the activity
     * @param key The meta-data key whose desired value will be found
     *
     * @deprecated 推荐使用load方法替代
     */
    @Deprecated
    public static String getMetaData(Context context, String key) {
        return getMetaData(context, key, null);
    }

    /**
     * 加载 Meta-data 指定配置
     * @param context 上下文
     * @param key key值
     * @param defaultValue 默认值
     */
    public static Long loadMetaDataValue(Context context, String key, Long defaultValue) {
        Bundle metaData = getAllMetaData(context);
        if (metaData != null && metaData.containsKey(key)) {
            // containsKey can be true for a key mapped to null; requireNonNull then throws instead
            // of falling back to the default.
            Object value = Objects.requireNonNull(metaData.get(key));
            String valueClassName = value.getClass().getSimpleName();
            // defaultValue must be non-null, since its runtime class decides which stored type is
            // accepted.
            String defaultClassName = defaultValue.getClass().getSimpleName();
            if (valueClassName.equals(defaultClassName)) {
                return (Long) value;
            } else {
                // A small manifest number is stored as Integer, so it is widened here; e.g. 5
                // becomes 5L rather than the default.
                if (valueClassName.equals("Integer")) {
                    return ((Integer) value).longValue();
                }
                // Any other type, such as a String, is logged and the default is returned.
                Logger.warn("loadMetaDataValue --> Long , Key : " + key + " 类型不匹配");
            }
        }
        return defaultValue;
    }

    /**
     * 获取 Meta-data 信息    <br />
     * 当MetaData中不存在该 key 会返回 defaultValue
     * @param context The context of the activity
     * @param key The meta-data key whose desired value will be found
     * @param defaultValue Value to return if the meta-data key does not exist, or some other exception occurred
     *
     * @deprecated 推荐使用load方法替代
     */
    @Deprecated
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            Bundle bundle = appInfo.metaData;

            if (bundle != null && bundle.containsKey(key)) {
                // Concatenating with "" turns any stored type into text, e.g. Integer 10 becomes
                // "10", and Boolean true becomes "true".
                return appInfo.metaData.get(key) + "";
            } else {
                Logger.log("The meta-data key is not exists , " + key);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return defaultValue;
    }

    /**
     * 加载 Meta-data 指定配置
     * @param context 上下文
     * @param key key值
     * @param defaultValue 默认值
     */
    public static Integer loadMetaDataValue(Context context, String key, Integer defaultValue) {
        Bundle metaData = getAllMetaData(context);
        if (metaData != null && metaData.containsKey(key)) {
            Object value = Objects.requireNonNull(metaData.get(key));
            String valueClassName = value.getClass().getSimpleName();
            // Only an exact Integer match is accepted; a Float or String value falls back to the
            // default.
            String defaultClassName = defaultValue.getClass().getSimpleName();
            if (valueClassName.equals(defaultClassName)) {
                return (Integer) value;
            } else {
                Logger.warn("loadMetaDataValue --> Integer , Key : " + key + " 类型不匹配");
            }
        }
        return defaultValue;
    }

    /**
     * 加载 Meta-data 指定配置
     * @param context 上下文
     * @param key key值
     * @param defaultValue 默认值
     */
    public static String loadMetaDataValue(Context context, String key, String defaultValue) {
        Bundle metaData = getAllMetaData(context);
        if (metaData != null && metaData.containsKey(key)) {
            Object value = Objects.requireNonNull(metaData.get(key));
            String valueClassName = value.getClass().getSimpleName();
            String defaultClassName = defaultValue.getClass().getSimpleName();
            if (valueClassName.equals(defaultClassName)) {
                return (String) value;
            } else {
                Logger.warn("loadMetaDataValue --> String , Key : " + key + " 类型不匹配");
                return String.valueOf(value);
            }
        }
        return defaultValue;
    }

    /**
     * 加载 Meta-data 指定配置
     * @param context 上下文
     * @param key key值
     * @param defaultValue 默认值
     */
    public static boolean loadMetaDataValue(Context context, String key, Boolean defaultValue) {
        Bundle metaData = getAllMetaData(context);
        if (metaData != null && metaData.containsKey(key)) {
            Object value = Objects.requireNonNull(metaData.get(key));
            String valueClassName = value.getClass().getSimpleName();
            String defaultClassName = defaultValue.getClass().getSimpleName();
            if (valueClassName.equals(defaultClassName)) {
                // The class check already proved the value is a Boolean, so this returns its
                // stored value.
                return Objects.equals(metaData.get(key), Boolean.TRUE);
            } else {
                Logger.warn("loadMetaDataValue --> Boolean , Key : " + key + " 类型不匹配");
            }
        }
        // Unboxing throws if defaultValue is null.
        return defaultValue;
    }

}
