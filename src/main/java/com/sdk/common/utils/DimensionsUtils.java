/*
 * Unit conversion and screen-measure helpers. Conversions use the system display metrics, while
 * measures and bar heights use the given context's resources.
 */
package com.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewConfiguration;

/**
 * 尺寸工具类
 */
public class DimensionsUtils {

    public static int dp2px(float dp) {
        // Truncates rather than rounds: 1.5 dp at density 2.625 gives 3.9375, which becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** 状态栏高度，未知时为 -1 */
    public static int getStatusHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /** 导航栏高度，未知时为 -1 */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 for a missing name, which is mapped to -1 instead of an invalid
        // lookup.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : -1;
    }

    public static int getPhoneWidthPixels(Context context) {
        return getDeviceMetrics(context).widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return getDeviceMetrics(context).heightPixels;
    }

    /** 无实体菜单键的设备有导航栏 */
    public static boolean isNavigationBarExist(Context context) {
        // A device that reports no permanent menu key is taken to have a navigation bar; the bar's
        // actual visibility is not checked.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static DisplayMetrics getDeviceMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
