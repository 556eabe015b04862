/*
 * Deprecated screen helpers; each method forwards its argument unchanged to the same-named static
 * method of com.sdk.common.utils.ScreenUtils and returns that result, adding no logic of its own.
 */
package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.view.Window;

/**
 * 屏幕相关方法集合类
 */
@Deprecated
public class ScreenUtils {

    /**
     * 当前屏幕方向是否是竖屏
     */
    public static boolean isScreenPortrait(Activity context) {
        return com.sdk.common.utils.ScreenUtils.isScreenPortrait(context);
    }

    /**
     * 当前屏幕方向是否是横屏
     */
    public static boolean isScreenLandscape(Activity context) {
        return com.sdk.common.utils.ScreenUtils.isScreenLandscape(context);
    }

    /**
     * 设置窗口屏幕
     */
    public static void setWindowScreen(Window window) {
        com.sdk.common.utils.ScreenUtils.setWindowScreen(window);
    }

}
