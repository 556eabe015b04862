package com.cynovia.project;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class CheckUtils2 {
    private CheckUtils2() {
    }

    /**
     * Does not trim: " " is not empty here, unlike StringUtils.isBlank.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The build's model and id, for a user agent. */
    public static String getBuildInfo() {
        // Gives "<MODEL> Build/<ID>".
        return Build.MODEL + " Build/" + Build.ID;
    }

    /** The screen's width*height in pixels, for a user agent. */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080×2400 portrait screen gives "1080*2400". The values follow the
        // orientation at call time.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
