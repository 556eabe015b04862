/*
 * Three parallel tables indexed by type minus one, so they must keep the same length and order:
 * for types 1 to 16, getSubtype gives the TelephonyManager subtype and nameOf the name.
 */
package com.cynovia.project;

import android.telephony.TelephonyManager;

/**
 * 支付 SDK 的网络类型：1 为 WIFI，16 为未知，其余为移动网络的子类型
 */
public final class NetworkType {

    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final int[] SUBTYPES = {-1, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_NR, -1};
    private static final String[] NAMES = {"WIFI", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA",
            "HSUPA", "HSPA", "EVDO_B", "LTE", "HSPAP", "NR", "NONE"};

    private NetworkType() {
    }

    public static int[] _values() {
        // A clone, so callers can't change the shared array.
        return VALUES.clone();
    }

    public static int getSubtype(int type) {
        // Type 13 reads index 12, NETWORK_TYPE_LTE; type 1 gives -1; a type outside 1 to 16 throws
        // ArrayIndexOutOfBoundsException.
        return SUBTYPES[type - 1];
    }

    public static String nameOf(int type) {
        return NAMES[type - 1];
    }
}
