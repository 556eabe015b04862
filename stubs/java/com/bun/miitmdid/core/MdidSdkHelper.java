/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid). The real SDK reaches the phone maker's
 * identifier service through its native library; this host has neither, so InitSdk answers with
 * the SDK's "device not supported" code and never calls the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** InitSdk result: the device is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
