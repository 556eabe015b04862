/*
 * Reads network and device details through Android system services, returning null when a service
 * is unavailable and an empty string when the Android id can't be read.
 */
package com.cynovia.project;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 支付 SDK 的网络与设备信息
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static WifiInfo getWifiInfo(PaymentRequest request, Context context) {
        // Using the application context keeps the WifiManager from holding on to a caller's
        // Activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The device's tag: its Android id. */
    public static String getDeviceTag(PaymentRequest request, Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            // Any Throwable, such as a SecurityException, is logged against the request as
            // DeviceTagError instead of reaching the caller.
            MspUtils.logBizError(request, "biz", "DeviceTagError", e);
            return "";
        }
    }
}
