/*
 * Classifies the running device by brand and ROM. It uses Build fields, a few ROM-specific system
 * properties read through reflection and, in one case, an installed package. Each check is
 * independent and several can hold at once, so callers that branch on them must pick an order. The
 * property-based checks can be true even on a device whose brand fields name another maker.
 */
package com.garnelin.mobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备厂商与 ROM 判断：按 Build 的品牌、制造商与 ROM 特有的系统属性
 */
public class RomUtils {

    /** 读取系统属性，读不到时为 defaultValue */
    public static String sysProperty(String key, String defaultValue) {
        try {
            // SystemProperties is not public SDK API, so it is reached by reflection; failing to
            // find or call it, or any exception from the call, falls back to defaultValue.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static boolean hasProperty(String key) {
        // A property counts as present only when it reads back non-empty, so a missing key and a
        // failed read both give false.
        return !TextUtils.isEmpty(sysProperty(key, ""));
    }

    private static boolean isMaker(String name) {
        // Compares ignoring case against either field, so a device whose MANUFACTURER is one
        // checked name and whose BRAND is another passes both checks.
        return Build.MANUFACTURER.equalsIgnoreCase(name) || Build.BRAND.equalsIgnoreCase(name);
    }

    public static boolean isOppo() {
        // True on a brand match or, for a device sold under another brand, when the ROM's version
        // property is set.
        return isMaker("oppo") || hasProperty("ro.build.version.opporom");
    }

    public static boolean isRealMe() {
        return isMaker("realme");
    }

    public static boolean isOnePlus() {
        return isMaker("oneplus");
    }

    public static boolean isMiui() {
        return hasProperty("ro.miui.ui.version.name");
    }

    public static boolean isRedmi() {
        return isMaker("redmi");
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi");
    }

    public static boolean isBlackShark() {
        return isMaker("blackshark");
    }

    public static boolean isHuawei() {
        return isMaker("huawei");
    }

    public static boolean isEmui() {
        return hasProperty("ro.build.version.emui");
    }

    public static boolean isHonor() {
        return isMaker("honor");
    }

    public static boolean isVivo() {
        return isMaker("vivo") || hasProperty("ro.vivo.os.version");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    public static boolean isNubia() {
        return isMaker("nubia");
    }

    public static boolean isMeizu() {
        // Build.DISPLAY is lower-cased before the substring test, so the marker matches in any
        // case; this is the only check that looks at the build's display string.
        return isMaker("meizu") || Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isLenovo() {
        // Either of two names counts for this check.
        return isMaker("lenovo") || isMaker("zuk");
    }

    public static boolean isMotolora() {
        return isMaker("motorola");
    }

    public static boolean isASUS() {
        return isMaker("asus");
    }

    public static boolean isCoosea() {
        return isMaker("coosea");
    }

    public static boolean isFreeme() {
        return hasProperty("ro.build.freeme.label");
    }

    public static boolean isZTE() {
        return isMaker("zte");
    }

    public static boolean isHinova() {
        return isMaker("hinova");
    }

    public static boolean isNzone() {
        return isMaker("nzone");
    }

    public static boolean isTianYi() {
        return isMaker("tianyi");
    }

    /** 酷派：品牌为 coolpad，或装有其设备标识服务 */
    public static boolean isCoolpad(Context context) {
        // The cheap brand check runs before asking PackageManager.
        if (isMaker("coolpad")) {
            return true;
        }
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // not found.
            context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
