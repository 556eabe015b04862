/*
 * Wraps a com.mobile.msa.MsaManager class reached only through reflection. The constructor loads
 * the class, takes its instance from getInstance and calls onApplicationAttachBaseContext on it.
 * isSupported, init and the AAID, OAID and VAID getters each look up one declared method by name
 * and invoke it on the stored instance. Every reflective failure is logged and turns into false,
 * "unknown" or no action, and the UDID getter never touches the class.
 */
package com.garnelin.mobile.impl.official;

import android.content.Context;
import android.os.Build;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.utils.ClassUtils;

import java.lang.reflect.Method;

public class OfficialMsaImpl extends BaseImpl {

    /**
     * Null when the class cannot be loaded; every method below checks this before using
     * reflection.
     */
    public final Class msaManagerClass;
    /**
     * Null when the class is missing or getInstance returns null or throws; if only the
     * onApplicationAttachBaseContext call fails, the instance obtained before it is still kept.
     */
    public final Object msaInstance;

    public OfficialMsaImpl(Context context) {
        super(context);
        msaManagerClass = ClassUtils.getInstance().loadClass(context, "com.mobile.msa.MsaManager");
        Object instanceObj = null;
        try {
            if (msaManagerClass != null) {
                Method getInstance = msaManagerClass.getDeclaredMethod("getInstance");
                getInstance.setAccessible(true);
                // invoke gets no target object, which works for a static getInstance; an instance
                // method would throw here and land in the catch.
                instanceObj = getInstance.invoke(null);
                MobileLogger.debug2("Official Msa Impl ==> instanceObj : " + instanceObj);
                if (instanceObj != null) {
                    Method methodInit = msaManagerClass.getDeclaredMethod("onApplicationAttachBaseContext", Context.class);
                    methodInit.setAccessible(true);
                    methodInit.invoke(instanceObj, context);
                }
            }
        } catch (Exception e) {
            MobileLogger.error2(e);
        }
        msaInstance = instanceObj;

    }

    @Override
    public final boolean isSupported() {
        // Requires Android 10 (API 29) or later; below that, or without the class, the result is
        // false with no reflection at all.
        if (Build.VERSION.SDK_INT >= 29
                && null != msaManagerClass) {
            try {
                Method methodIsSupport = msaManagerClass.getDeclaredMethod("isSupport");
                methodIsSupport.setAccessible(true);
                Object isSupport = methodIsSupport.invoke(msaInstance);
                // Only a Boolean counts: a Boolean.TRUE result returns true, while null or any
                // other type falls through to false.
                if (isSupport instanceof Boolean) {
                    return (boolean) isSupport;
                }
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return false;
    }

    @Override
    public final String getAaId() {
        if (null != msaManagerClass) {
            try {
                Method getAaId = msaManagerClass.getDeclaredMethod("getAaId");
                getAaId.setAccessible(true);
                Object aaid = getAaId.invoke(msaInstance);
                MobileLogger.getLogger().debug("Official Msa Impl ==> getAaId --> AaId : " + aaid);
                // A null or non-String result falls through to "unknown", as in the OAID and VAID
                // getters.
                if (aaid instanceof String) {
                    return (String) aaid;
                }
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return "unknown";
    }

    @Override
    public final String getOaId() {
        if (null != msaManagerClass) {
            try {
                Method getOaId = msaManagerClass.getDeclaredMethod("getOaId");
                getOaId.setAccessible(true);
                Object oaid = getOaId.invoke(msaInstance);
                MobileLogger.getLogger().debug("Official Msa Impl ==> getOaId --> OaId : " + oaid);
                if (oaid instanceof String) {
                    return (String) oaid;
                }
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return "unknown";
    }

    @Override
    public final String getVaId() {
        if (null != msaManagerClass) {
            try {
                Method getVaId = msaManagerClass.getDeclaredMethod("getVaId");
                getVaId.setAccessible(true);
                Object vaid = getVaId.invoke(msaInstance);
                MobileLogger.getLogger().debug("Official Msa Impl ==> getVaId --> VaId : " + vaid);
                if (vaid instanceof String) {
                    return (String) vaid;
                }
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return "unknown";
    }

    @Override
    public final String getUdId() {
        return "unknown" ;
    }

    @Override
    public final void init() {
        // Calls the manager's init(Context) with the context field; nothing happens when the class
        // was not found.
        if (null != msaManagerClass) {
            try {
                Method methodInit = msaManagerClass.getDeclaredMethod("init", Context.class);
                methodInit.setAccessible(true);
                methodInit.invoke(msaInstance, context);
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
    }
}
