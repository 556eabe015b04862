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

    /**
     * Class.forName also initializes the class; only ClassNotFoundException gives false, and other
     * errors propagate.
     */
    public boolean findClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Searches public methods, inherited ones included, by name only, so any overload matches.
     */
    public boolean findMethod(Class<?> clazz, String methodName) {
        if (clazz != null) {
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when findClass fails; when both loads succeed, the Class.forName result wins
     * because it runs second.
     */
    public Class<?> loadClass(Context context, String className) {

        Class<?> clazz = null;
        if (findClass(className)) {
            try {
                clazz = context.getClassLoader().loadClass(className);
            } catch (Exception ignored) {
            }

            try {
                clazz = Class.forName(className);
            } catch (Exception ignored) {
            }
        }

        return clazz;
    }
}
