/*
 * Reads the OAID by reflection on the system keyguard service object; with no binding or setup
 * step, init does nothing. isSupported and getOaId both look up a no-argument method declared on
 * the runtime class of that object and invoke it, and every failure is logged and turned into
 * false or "unknown". AAID, VAID and UDID are not provided and always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.app.KeyguardManager;
import android.content.Context;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * <p> <c>COOSEA</c> 厂商适配器</p>
 *
 * <p> 设备信息mIdentifier分为：[OAID-开放匿名设备标识符]，
 *                         通过 <b>KeyguardManager</b> 的反射方法获取
 * </p>
 */
public class CooseaImpl extends BaseImpl {

    /**
     * Fetched once in the constructor; if it were null, the reflective calls below would throw and
     * be caught like any other failure.
     */
    public final KeyguardManager mKeyguardManager;

    public CooseaImpl(Context context) {
        super(context);

        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * <p> 检查设备是否支持此功能 <br/>
     *
     * @return boolean
     */
    @Override
    public final boolean isSupported() {
        try {
            // getDeclaredMethod sees only methods declared on the runtime class itself, not
            // inherited ones; when the method is absent, NoSuchMethodException leads to false.
            Method supportedMethod = mKeyguardManager.getClass().getDeclaredMethod("isSupported");
            // A null result makes requireNonNull throw, so a method that returns null also counts
            // as unsupported.
            return Objects.requireNonNull((Boolean) supportedMethod.invoke(mKeyguardManager));
        } catch (Exception e) {
            MobileLogger.getLogger().error(e);
            return false;
        }
    }

    /**
     * <p> 初始化设备信息服务 <br/>
     */
    @Override
    public final void init() {

    }

    /**
     * <p> 获取AAID-开发者标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getAaId() {

        return "unknown";
    }

    /**
     * <p> 获取OAID-开放匿名设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getOaId() {
        String oaid = "unknown";
        try {
            Method obtainOaid = mKeyguardManager.getClass().getDeclaredMethod("obtainOaid");
            Object oaidObject = obtainOaid.invoke(mKeyguardManager);
            // A null result keeps "unknown"; any other object is turned into a string with
            // toString.
            if (oaidObject != null) {
                oaid = oaidObject.toString();
                MobileLogger.getLogger().debug("CoolPadImpl --> OAID : " + oaid);
            }
        } catch (Exception e) {
            MobileLogger.getLogger().error(e);
        }

        return oaid;
    }

    /**
     * <p> 获取VAID-供应商标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getVaId() {
        return "unknown";
    }

    /**
     * <p> 获取UDID-独立设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getUdId() {
        return "unknown";
    }


}
