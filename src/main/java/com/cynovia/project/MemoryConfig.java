/*
 * Sets up memory-related settings from a Context: a scale factor chosen by Android version and
 * low-RAM status, the activity manager, and a BitmapCache built from the display metrics.
 */
package com.cynovia.project;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryConfig {
    public static final int defaultScale;
    public final Context context;
    public final ActivityManager activityManager;
    public float scale;
    public final BitmapCache bitmapCache;

    public MemoryConfig(Context context) {
        // The scale starts from the static default; the low-RAM check below may then lower it.
        this.scale = MemoryConfig.defaultScale;
        this.context = context;
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = (ActivityManager) service;
        this.bitmapCache = new BitmapCache(5, context.getResources().getDisplayMetrics());

        // The low-RAM check runs only on API 26 and above. On such devices the scale becomes 0 and
        // overrides the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            this.scale = 0f;
        }
        this.activityManager = activityManager;
    }

    static {
        // The default is 4 below API 26 and 1 from API 26 on.
        defaultScale = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? 4 : 1;
    }
}
