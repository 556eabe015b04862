/*
 * Records the device's Wi-Fi MAC address once, at construction, and maps the active connection to
 * an integer network-type code. Both methods catch every exception. The constructor falls back to
 * an all-zero address when the lookup fails or returns empty. getNetworkType falls back to 16.
 */
package com.cynovia.project;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络特征类
 */
public final class NetworkIdentity {

    public static NetworkIdentity instance;

    public final String macAddress;

    public NetworkIdentity(Context context) {
        String macAddr = null;
        try {
            macAddr = NetworkUtils.getWifiInfo(null, context).getMacAddress();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

        if (TextUtils.isEmpty(macAddr)) {
            macAddr = "00:00:00:00:00:00";
        }
        this.macAddress = macAddr;
    }

    public static int getNetworkType(Context context) {
        // Stays 16 when there is no active network, when the connection is neither mobile nor
        // Wi-Fi, when no mobile subtype matches, or when any call throws.
        int iType = 16;
        try {
            NetworkInfo activeInfo = NetworkUtils.getActiveNetworkInfo(context);
            if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = activeInfo.getSubtype();
                // The first value in _values() order whose subtype equals the connection's subtype
                // wins, so reordering _values() can change the result when subtypes repeat.
                for (int i : NetworkType._values()) {
                    if (NetworkType.getSubtype(i) == subType) {
                        iType = i;
                        break;
                    }
                }
            } else if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                iType = 1;
            }
        } catch (Exception e) {
            // ignored
        }
        return iType;
    }

}
