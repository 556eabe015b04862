/*
 * Device data built lazily once per process from the application context and then reused.
 */
package com.cynovia.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 支付 SDK 的设备信息：设备号（没有权限时为空）与设备标识
 */
public final class DeviceInfoHolder {

    private static DeviceInfoHolder instance;

    public final String deviceId;
    public final String deviceInfo;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private DeviceInfoHolder(Context context) {
        String id = null;
        try {
            // Any failure here, such as a missing permission or no telephony service, is reported
            // and leaves deviceId null rather than failing construction.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
        deviceId = id;
        deviceInfo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized DeviceInfoHolder from(Context context) {
        if (instance == null) {
            // Uses the application context, so the cached holder doesn't keep the caller's
            // Activity alive.
            instance = new DeviceInfoHolder(context.getApplicationContext());
        }
        return instance;
    }
}
