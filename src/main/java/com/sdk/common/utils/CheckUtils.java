/*
 * Null-tolerant string checks for digits and for links to APK files.
 */
package com.sdk.common.utils;

import android.net.Uri;

/**
 * 校验工具类
 */
public class CheckUtils {

    public static boolean isNumeric(String str) {
        // Needs at least one ASCII digit, so "" and null are false; signs and decimal points fail.
        return str != null && str.matches("\\d+");
    }

    /** 路径以 .apk 结尾的链接 */
    public static boolean isApkLink(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".apk");
    }
}
