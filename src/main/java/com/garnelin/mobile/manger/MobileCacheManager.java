/*
 * Reads the isGrantedPreAuthor flag from the "Common" preferences, passing false as default and
 * unboxing the result as Boolean.
 */
package com.garnelin.mobile.manger;

import android.content.Context;

import com.garnelin.mobile.PreferenceUtils;

/**
 * 缓存管理器
 */
public class MobileCacheManager {

    public static boolean isGrantedPreAuthor(Context context) {
        return (Boolean) PreferenceUtils.getPreferenceValue(context, "Common", "isGrantedPreAuthor", false);
    }
}
