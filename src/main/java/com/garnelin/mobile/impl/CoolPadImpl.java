/*
 * Reads device identifiers from a vendor identifier service through a bound AIDL interface. init
 * binds with an explicit component and no action, and the connection callback later stores the
 * proxy. Each getter then makes one synchronous query that passes this app's package name to the
 * service. Results fall back to "unknown" when the service is not bound, when the proxy has not
 * arrived yet, or when the call throws. Binding completes asynchronously, so calls made right
 * after init return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.aidl.com.coolpad.deviceidsupport.IDeviceIdManager;
import com.garnelin.mobile.MobileLogger;

/**
 * <p> <c>CoolPad</c> 厂商适配器 - [酷派]</p>
 *
 * <p> 设备信息mIdentifier：
 *                         <b>CoolPadService</b>
 * </p>
 */
public class CoolPadImpl extends BaseImpl {

    /**
     * Holds the bindService result and is cleared on disconnect; the getters call the proxy only
     * while it is true.
     */
    public boolean mBound = false;
    /**
     * Stays null until the connection callback fires and is left in place after a disconnect,
     * which is why the getters also check mBound.
     */
    public IDeviceIdManager mDeviceIdManager;
    public final ServiceConnection mServiceConnection;

    public CoolPadImpl(Context context) {
        super(context);

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MobileLogger.getLogger().debug("CoolPadImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);

                // The proxy is kept and the service stays bound, so the getters can call through it
                // later.
                mDeviceIdManager = IDeviceIdManager.Stub.asInterface(service);

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MobileLogger.getLogger().debug("CoolPadImpl --> onServiceDisconnected , ComponentName : " + name);
                // The proxy field is not cleared here, so from now on the mBound check alone keeps
                // the getters away from the dead connection.
                mBound = false;
            }
        };
    }

    /**
     * <p> 检查设备是否支持此功能 <br/>
     *
     * @return boolean
     */
    @Override
    public final boolean isSupported() {
        // Support means only that the package is installed; the specific service class is not
        // checked.
        return loadPackageInfo("com.coolpad.deviceidsupport") != null;
    }

    /**
     * <p> 初始化设备信息服务 <br/>
     */
    @Override
    public final void init() {

        // No action is set; the explicit component alone selects the service to bind.
        final Intent intent = new Intent();

        final ComponentName componentName = new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService");

        intent.setComponent(componentName);

        // Returns as soon as the request is accepted or refused; the proxy is delivered later on
        // the main thread through mServiceConnection.
        mBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * <p> 获取AAID-开发者标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getAaId() {

        // Start time for the elapsed-milliseconds figure in the debug log.
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("CoolPadImpl --> getAaId "
                + " , isBind : " + mBound
                + " , IDeviceIdManager : " + mDeviceIdManager
        );

        // Before the callback has run, or after a disconnect, this test fails and the method
        // returns "unknown" without any remote call.
        if (mBound && mDeviceIdManager != null) {
            try {
                // The service is told which app is asking; a null reply is passed back to the
                // caller unchanged.
                mIdentifier = mDeviceIdManager.queryAaid(context.getPackageName());
                MobileLogger.getLogger().debug("CoolPadImpl --> AAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                // Any exception from the remote call is logged, and the method still returns
                // "unknown" rather than propagating it.
                MobileLogger.getLogger().error(e);

            }
        }

        return mIdentifier;
    }

    /**
     * <p> 获取OAID-开放匿名设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getOaId() {
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("CoolPadImpl --> getOaId "
                + " , isBind : " + mBound
                + " , IDeviceIdManager : " + mDeviceIdManager
        );

        // Same gate as getAaId; the OAID query also passes the caller's package name.
        if (mBound && mDeviceIdManager != null) {
            try {
                mIdentifier = mDeviceIdManager.queryOaid(context.getPackageName());
                MobileLogger.getLogger().debug("CoolPadImpl --> OAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }


        return mIdentifier;
    }

    /**
     * <p> 获取VAID-供应商标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getVaId() {
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("CoolPadImpl --> getVaId "
                + " , isBind : " + mBound
                + " , IDeviceIdManager : " + mDeviceIdManager
        );

        // Same pattern as the other getters; only the query method differs.
        if (mBound && mDeviceIdManager != null) {
            try {
                mIdentifier = mDeviceIdManager.queryVaid(context.getPackageName());
                MobileLogger.getLogger().debug("CoolPadImpl --> VAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }


        return mIdentifier;
    }

    /**
     * <p> 获取UDID-独立设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getUdId() {

        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("CoolPadImpl --> getUdId "
                + " , isBind : " + mBound
                + " , IDeviceIdManager : " + mDeviceIdManager
        );

        if (mBound && mDeviceIdManager != null) {
            try {
                mIdentifier = mDeviceIdManager.queryUdid(context.getPackageName());
                MobileLogger.getLogger().debug("CoolPadImpl --> UDID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }

        return mIdentifier;
    }


}
