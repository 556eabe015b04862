/*
 * Saves a value in msp_prefs under the key that the request's LogBuffer builds from key.
 */
package com.cynovia.project;

import android.content.Context;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** 把一条日志存到本次调用的键下 */
    public static void saveEntry(Context context, LogBuffer logBuffer, String key, String value) {
        SecurePrefs.putString(context, logBuffer.buildKey(key), value);
    }
}
