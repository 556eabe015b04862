/*
 * Gives an identifier for the device.
 */
package com.sdk.common.utils;

import android.app.Activity;

import com.garnelin.mobile.MobileManager;

/**
 * 设备唯一标识：优先取设备 UDID，取不到时用本应用持久化的 UUID
 */
public class UdIdUtils {

    public static String createUdId(Activity activity) {
        MobileManager manager = MobileManager.getInstance();
        String udId = manager.getUdId();
        // "unknown" is the value that triggers the fallback to the UUID from MobileManager; the
        // activity argument is not used.
        return "unknown".equals(udId) ? manager.getUuId() : udId;
    }
}
