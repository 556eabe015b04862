/*
 * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
 * create only one.
 */
package com.cynovia.project;

import android.content.Context;

/**
 * 支付 SDK 的全局配置：应用的 Context 与设备 token
 */
public final class SdkConfig {

    private static SdkConfig instance;

    public Context context;
    /**
     * Null until a caller sets it; getDeviceToken returns it as is.
     */
    public String deviceToken;

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
