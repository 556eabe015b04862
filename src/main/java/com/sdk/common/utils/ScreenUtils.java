/*
 * Orientation checks and a full-screen window setup.
 */
package com.sdk.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static boolean isScreenPortrait(Context context) {
        // An undefined orientation makes both checks false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 全屏并延伸到刘海区域 */
    public static void setWindowScreen(Window window) {
        // Hides the status bar through the window flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cutout mode field only exists from Android P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Setting the attributes again is what applies the changed layout params.
            window.setAttributes(params);
        }
    }
}
