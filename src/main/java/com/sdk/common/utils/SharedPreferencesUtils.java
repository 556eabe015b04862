/*
 * Reads cached values through PreferenceUtils and writes single values to a named private
 * SharedPreferences file.
 */
package com.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnelin.mobile.PreferenceUtils;

/**
 * SharedPreferences 缓存读写
 */
public class SharedPreferencesUtils {

    @SuppressWarnings("unchecked")
    public static <T> T loadCacheData(Context context, String name, String key, T defaultValue) {
        // The cast is unchecked; a stored type that differs from T surfaces as a
        // ClassCastException at the caller.
        return (T) PreferenceUtils.getPreferenceValue(context, name, key, defaultValue);
    }

    public static void saveCacheData(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Integer, Long, Float and Boolean keep their types; any other value, such as a Double
        // 1.5, is stored as the string "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value written through putString removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk asynchronously; the in-memory value is visible at once.
        editor.apply();
    }
}
