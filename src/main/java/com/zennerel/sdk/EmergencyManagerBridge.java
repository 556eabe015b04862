/*
 * Reflective bridge to an optional emergency module class, used only when
 * MergeManager.isEmergencyGame is set. initEmergency loads the class, gets its singleton through a
 * static getInstance and calls init with the Activity. The other methods call realName, onDestroy
 * and onActivityResult on that instance. Each method first checks emergencyClass, so all calls are
 * no-ops until initEmergency has loaded the class. Every reflective failure is caught and logged,
 * and none is rethrown.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.interfaces.emergency.IRealNameCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

import java.lang.reflect.Method;

/**
 * 通过反射调用应急包 EmergencyManager
 */
public final class EmergencyManagerBridge {

    /**
     * Lazy singleton with double-checked locking.
     */
    public static volatile EmergencyManagerBridge instance;

    public static EmergencyManagerBridge getInstance() {
        if (null == instance) {
            synchronized (EmergencyManagerBridge.class) {
                if (null == instance) {
                    instance = new EmergencyManagerBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Null until initEmergency loads the class; every other method returns early while it is null.
     */
    public Class emergencyClass;
    /**
     * Can be null even when the class loaded, if getInstance failed. Later invokes then throw on
     * the null receiver, and that exception is caught and logged.
     */
    public Object emergencyInstance;

    public void initEmergency(Activity activity) {
        if (!MergeManager.isEmergencyGame) {
            Logger.warn("关闭应急包功能模块");
            return;
        }
        Logger.log("开启应急包功能模块");

        try {
            // If this throws, emergencyClass stays null and the check below skips init.
            emergencyClass = Class.forName("com.sdk.emergency.manager.EmergencyManager");
            Method getInstanceMethod = emergencyClass.getDeclaredMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            // getInstance is static, so it is invoked with a null receiver.
            emergencyInstance = getInstanceMethod.invoke(null);
        } catch (Exception e) {
            Logger.error(e);
        }

        if (null == emergencyClass) {
            return;
        }

        try {
            // Unlike getInstance, this method is not made accessible. Non-public targets fail in
            // invoke, and the failure is logged.
            Method initMethod = emergencyClass.getDeclaredMethod("init", Activity.class);
            initMethod.invoke(emergencyInstance, activity);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void verifyRealName(Activity activity, String name, String identity, IRealNameCallback callback) {
        if (null == emergencyClass) {
            return;
        }

        try {
            // The parameter types must match the target's declared signature exactly, or the
            // lookup throws NoSuchMethodException.
            Method realNameMethod = emergencyClass.getDeclaredMethod("realName", Activity.class, String.class, String.class, IRealNameCallback.class);
            realNameMethod.invoke(emergencyInstance, activity, name, identity, callback);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onDestroy() {
        if (null == emergencyClass) {
            return;
        }

        try {
            emergencyClass.getDeclaredMethod("onDestroy").invoke(emergencyInstance);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onActivityResult(MergePayParams payParams, int requestCode, int resultCode, Intent data) {
        if (null == emergencyClass) {
            return;
        }

        try {
            // The primitive int.class is needed here; Integer.class would not match an int
            // parameter.
            Method method = emergencyClass.getDeclaredMethod("onActivityResult", MergePayParams.class, int.class, int.class, Intent.class);
            method.invoke(emergencyInstance, payParams, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
