/*
 * Reflection helpers behind a lazily created singleton: checking that a class exists or has a
 * public method of a given name, loading a class, and setting a hidden ActivityThread flag. The
 * official provider implementations call these before touching vendor SDK classes.
 */
package com.garnelin.mobile.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class ClassUtils {

    public static ClassUtils classUtilsInstance;

    public static ClassUtils getInstance() {
        if (classUtilsInstance == null) {
            synchronized (ClassUtils.class) {
                if (classUtilsInstance == null) {
                    classUtilsInstance = new ClassUtils();
                }
            }
        }
        return classUtilsInstance;
    }

    public boolean findClass(String className) {
        try {
            // Class.forName also initializes the class; only ClassNotFoundException is caught, so
            // errors such as a failing static initializer reach the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean findMethod(Class<?> clazz, String methodName) {
        if (clazz != null) {
            // getMethods covers public methods, inherited ones included, and the match is by name
            // alone, whatever the parameters.
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return true;
                }
            }
        }
        return false;
    }

    public Class<?> loadClass(Context context, String className) {

        Class<?> clazz = null;
        // Returns null without trying either loader when findClass fails.
        if (findClass(className)) {
            try {
                clazz = context.getClassLoader().loadClass(className);
            } catch (Exception ignored) {
            }

            try {
                // When this succeeds it replaces the context loader's result, which is kept only
                // if this second lookup throws.
                clazz = Class.forName(className);
            } catch (Exception ignored) {
            }
        }

        return clazz;
    }

    /**
     * Android P 起调用隐藏 API 时系统会弹出警告框；把 ActivityThread 的 mHiddenApiWarningShown 置为 true 即不再弹出。
     */
    public void closeAndroidPDialog(Context context) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            java.lang.reflect.Field warningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(currentActivityThread.invoke(null), true);
        } catch (Throwable ignored) {
        }
    }
}
