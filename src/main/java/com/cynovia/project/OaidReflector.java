/*
 * Looks up an identifier provider class by reflection once, during class initialization, creating
 * an instance and finding its getOAID(Context) method. Any exception is logged, not rethrown, so
 * callers must null-check every field.
 */
package com.cynovia.project;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OaidReflector {
    public static final Class implClass;
    public static final Object implInstance;
    public static final Method getOaidMethod;

    static {
        Class clazz = null;
        Object instance = null;
        Method oaidMethod = null;
        try {
            clazz = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = clazz.newInstance();
            clazz.getMethod("getUDID", Context.class);
            oaidMethod = clazz.getMethod("getOAID", Context.class);
            // The remaining lookups only check that the methods exist. If getVAID is missing,
            // getOaidMethod is already set and stays non-null.
            clazz.getMethod("getVAID", Context.class);
            clazz.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        implClass = clazz;
        implInstance = instance;
        getOaidMethod = oaidMethod;
    }
}
