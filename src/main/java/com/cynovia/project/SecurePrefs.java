/*
 * Writes strings to the private msp_prefs file, which TradeTokenTask reads back.
 */
package com.cynovia.project;

import android.content.Context;

/**
 * 支付 SDK 自己的偏好存储
 */
public final class SecurePrefs {
    private SecurePrefs() {
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously.
        context.getSharedPreferences("msp_prefs", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
