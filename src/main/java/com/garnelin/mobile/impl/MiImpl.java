/*
 * Reads four identifiers through reflection on a platform class that may be absent. The
 * constructor loads that class and creates one instance, leaving both null on any failure, and
 * isSupported reports whether both exist. Each getter checks both fields, passes a method name to
 * invokeProviderMethod, logs the elapsed time and returns the result. init only logs, so the
 * getters need no setup call first.
 */
package com.garnelin.mobile.impl;

import android.content.Context;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;

import java.lang.reflect.Method;

/**
 * 小米
 */
public class MiImpl extends BaseImpl {
    /**
     * Null when the class cannot be loaded or instantiated; because the field is final, support is
     * fixed at construction.
     */
    public final Class<?> providerClass;
    public final Object providerInstance;

    public MiImpl(Context context) {
        super(context);
        // Locals let each final field be assigned exactly once after the try, whatever it threw.
        Class<?> providerClass = null;
        Object providerInstance = null;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // newInstance needs an accessible no-argument constructor. Any failure here, a missing
            // class included, lands in the catch.
            providerInstance = providerClass.newInstance();
        } catch (final Exception e) {
            MobileLogger.error2(e);
        }
        this.providerClass = providerClass;
        this.providerInstance = providerInstance;
    }

    @Override
    public final boolean isSupported() {
        return this.providerClass != null && this.providerInstance != null;
    }

    @Override
    public final void init() {
        MobileLogger.getLogger().debug("MiImpl --> init , Class : " + this.providerClass + " , Instance : " + this.providerInstance);
    }

    @Override
    public final String getAaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        // This guard repeats isSupported, so on an unsupported device the getter returns "unknown"
        // without any reflection.
        if(this.providerClass != null && this.providerInstance != null) {
            try {
                // invokeProviderMethod catches its own errors and returns "" on failure, so in
                // that case this getter returns "" rather than "unknown"; the same holds for the
                // other three getters.
                output = invokeProviderMethod("getAAID");
                MobileLogger.getLogger().debug("MiImpl --> AAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        if(this.providerClass != null && this.providerInstance != null) {
            try {
                output = invokeProviderMethod("getOAID");
                MobileLogger.getLogger().debug("MiImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getVaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        if(this.providerClass != null && this.providerInstance != null) {
            try {
                output = invokeProviderMethod("getVAID");
                MobileLogger.getLogger().debug("MiImpl --> VAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getUdId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        if(this.providerClass != null && this.providerInstance != null) {
            try {
                output = invokeProviderMethod("getUDID");
                MobileLogger.getLogger().debug("MiImpl --> UDID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    /**
     * 调用 Provider 方法
     */
    public final String invokeProviderMethod(final String methodName) {
        // Starts as "". It is returned when the lookup or the call fails, or when the result is
        // not a String, for example a null return.
        String output = "";
        try {
            // Finds a public method taking exactly one Context parameter; the lookup is repeated
            // on every call.
            final Method method = this.providerClass.getMethod(methodName, Context.class);
            final Object value = method.invoke(this.providerInstance, this.context);
            if (value instanceof String) {
                output = (String) value;
            }
        } catch (final Exception e) {
            MobileLogger.getLogger().error(e);
        }
        return output;
    }
}
