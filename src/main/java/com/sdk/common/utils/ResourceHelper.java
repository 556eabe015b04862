/*
 * Looks up resources by name at run time in the context's package, for code that has no
 * compile-time R ids. It also reads styleable arrays and indexes from a given package's
 * R$styleable class.
 */
package com.sdk.common.utils;

import android.content.Context;

/**
 * 资源工具类：按名称查找应用包内的资源 id，按反射读取 R 类中的 styleable 数组与下标
 */
public class ResourceHelper {

    private static int getId(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists, so every getter below does too.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDimenId(Context context, String name) {
        return getId(context, name, "dimen");
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    /** 颜色值 */
    public static int getColor(Context context, String name) {
        // Passing the theme lets theme-dependent color resources resolve.
        return context.getResources().getColor(getColorId(context, name), context.getTheme());
    }

    /** pkg.R$styleable 中名为 name 的数组，找不到时为 null */
    public static int[] getStyleableIntArray(String pkg, String name) {
        try {
            // Loads the class by name each call; a missing class or field is logged and returns
            // null.
            return (int[]) Class.forName(pkg + ".R$styleable").getField(name).get(null);
        } catch (Exception e) {
            Logger.error("getStyleableIntArray --> " + pkg + " , " + name, e);
            return null;
        }
    }

    /** pkg.R$styleable 中 styleable_attr 的下标 */
    public static int getStyleableFieldId(Context context, String pkg, String styleable, String attr) {
        try {
            // The field name joins styleable and attr with an underscore: "MyView" and "color"
            // give "MyView_color". Failure is logged and returns 0.
            return Class.forName(pkg + ".R$styleable").getField(styleable + "_" + attr).getInt(null);
        } catch (Exception e) {
            Logger.error("getStyleableFieldId --> " + pkg + " , " + styleable + "_" + attr, e);
            return 0;
        }
    }
}
