/*
 * Keeps the pre-authorization consent flag. Reads go through MobileCacheManager; writes store true
 * under "isGrantedPreAuthor" in the "Common" preferences file.
 */
package com.sdk.common.manager;

import android.content.Context;

import com.garnelin.mobile.manger.MobileCacheManager;
import com.sdk.common.utils.SharedPreferencesUtils;

/**
 * 预授权（隐私同意）状态缓存，与 MobileCacheManager 共用 "Common" 中的 "isGrantedPreAuthor"
 */
public class CommonCacheManager {

    public static boolean isGrantedPreAuthor(Context context) {
        return MobileCacheManager.isGrantedPreAuthor(context);
    }

    public static void grantedPreAuthor(Context context) {
        // There is no way to revoke: only true is ever written.
        SharedPreferencesUtils.saveCacheData(context, "Common", "isGrantedPreAuthor", true);
    }
}
