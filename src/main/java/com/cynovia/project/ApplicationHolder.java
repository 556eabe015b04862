/*
 * Returns the process Application. It uses the cached static field when that is set, and otherwise
 * looks the Application up through reflection on android.app.ActivityThread, caching the result.
 */
package com.cynovia.project;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public abstract class ApplicationHolder
{
    public static Application application;
    
    
    static {
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
    }
    
    public static Application getApplication() {
        if (null != ApplicationHolder.application) {
            return ApplicationHolder.application;
        }
        try {
            // Fall back to the application of the current ActivityThread via reflection
            final Class<?> forName = Class.forName("android.app.ActivityThread");
            // Calls the static currentActivityThread() with no arguments, then calls
            // getApplication() on the object it returns.
            final Application application = (Application)forName.getMethod("getApplication", (Class<?>[]) new Class[0]).invoke(forName.getMethod("currentActivityThread", (Class<?>[]) new Class[0]).invoke(null, new Object[0]), new Object[0]);
            if (application == null) {
                throw new NullPointerException("u should init first");
            }
            // The cache is filled when it is empty, and replaced when the Application found is of
            // a different class.
            if (ApplicationHolder.application == null) {
                ApplicationHolder.application = application;
            }
            else if (application.getClass() != ApplicationHolder.application.getClass()) {
                ApplicationHolder.application = application;
            }
            return application;
        }
        catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        catch (IllegalAccessException ex2) {
            ex2.printStackTrace();
        }
        catch (InvocationTargetException ex3) {
            ex3.printStackTrace();
        }
        catch (ClassNotFoundException ex4) {
            ex4.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }
}
