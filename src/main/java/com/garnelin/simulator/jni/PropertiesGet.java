/*
 * Static reader for system properties by key, through RomUtils, with an empty-string default.
 */
package com.garnelin.simulator.jni;

import com.garnelin.mobile.utils.RomUtils;

/**
 * 系统属性读取（无原生库，经 android.os.SystemProperties 读取），读不到时为空串
 */
public class PropertiesGet {

    public static String getString(String key) {
        return RomUtils.sysProperty(key, "");
    }
}
