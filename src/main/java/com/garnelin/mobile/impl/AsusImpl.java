/*
 * Reads device identifiers from a vendor identifier service over a bound AIDL connection.
 * isSupported only checks that the service's package is installed. init asks the system to bind,
 * and the connection callback later stores the proxy in mIDidAidlInterface. Each getter checks
 * mBound and the proxy, makes one synchronous remote call, and falls back to "unknown" when the
 * service is not connected yet or the call throws. Binding completes asynchronously, so getters
 * called straight after init usually return "unknown" until onServiceConnected has run.
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.aidl.com.asus.msa.SupplementaryDID.IDidAidlInterface;
import com.garnelin.mobile.MobileLogger;

/**
 * <p> <c>ASUS</c> 厂商适配器</p>
 *
 * <p> 通过 SupplementaryDID 服务获取设备信息：[OAID/AAID/VAID]、[UDID] </p>
 */
public class AsusImpl extends BaseImpl {

    /**
     * Set from the result of bindService in init and cleared when the service disconnects; every
     * getter needs it true before it touches the proxy.
     */
    public boolean mBound = false;
    /**
     * Null until onServiceConnected runs and never cleared afterwards, so after a disconnect only
     * mBound shows that the connection is gone.
     */
    public IDidAidlInterface mIDidAidlInterface;
    public final ServiceConnection mServiceConnection;

    public AsusImpl(Context context) {
        super(context);

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                MobileLogger.getLogger().debug("AsusImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);

                // The proxy is stored and the service stays bound, so the getters can call through
                // it later.
                mIDidAidlInterface = IDidAidlInterface.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MobileLogger.getLogger().debug("AsusImpl --> onServiceDisconnected , ComponentName : " + name);

                // Only the flag is reset here; the old proxy stays in its field, and the getters
                // skip it because they test mBound as well.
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
        // Counts as supported whenever a package record comes back for that name; it does not
        // check that the service class inside can actually be bound.
        return loadPackageInfo("com.asus.msa.SupplementaryDID") != null;
    }

    /**
     * <p> 初始化设备信息服务 <br/>
     */
    @Override
    public final void init() {

        // The intent carries both the action and an explicit component, so the bind can only reach
        // that one service class.
        final Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");

        final ComponentName componentName = new ComponentName("com.asus.msa.SupplementaryDID",
                "com.asus.msa.SupplementaryDID.SupplementaryDIDService");

        intent.setComponent(componentName);

        // true only means the bind request was accepted; the proxy arrives later through the
        // connection, and this call does not wait for it.
        mBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * <p> 获取AAID-开发者标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getAaId() {

        // Used only to log how many milliseconds the remote call took.
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("AsusImpl --> getAaId "
                + " , isBind : " + mBound
                + " , IDidAidlInterface : " + mIDidAidlInterface
        );

        // Both tests are needed: mBound can be true before the callback has set the proxy, and the
        // proxy stays set after a disconnect.
        if (mBound && mIDidAidlInterface != null) {
            try {
                // A synchronous binder call; if the service replies null, null is returned rather
                // than "unknown".
                mIdentifier = mIDidAidlInterface.getAAID();
                MobileLogger.getLogger().debug("AsusImpl --> AAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                // Any failure, including a remote that has died, is logged, and the default
                // "unknown" is returned instead of the exception.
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

        MobileLogger.getLogger().debug("AsusImpl --> getOaId "
                + " , isBind : " + mBound
                + " , IDidAidlInterface : " + mIDidAidlInterface
        );

        // Same gate and fallback as getAaId; only the remote method differs.
        if (mBound && mIDidAidlInterface != null) {
            try {
                mIdentifier = mIDidAidlInterface.getOAID();
                MobileLogger.getLogger().debug("AsusImpl --> OAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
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

        MobileLogger.getLogger().debug("AsusImpl --> getVaId "
                + " , isBind : " + mBound
                + " , IDidAidlInterface : " + mIDidAidlInterface
        );

        if (mBound && mIDidAidlInterface != null) {
            try {
                mIdentifier = mIDidAidlInterface.getVAID();
                MobileLogger.getLogger().debug("AsusImpl --> VAID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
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

        MobileLogger.getLogger().debug("AsusImpl --> getUdId "
                + " , isBind : " + mBound
                + " , IDidAidlInterface : " + mIDidAidlInterface
        );

        if (mBound && mIDidAidlInterface != null) {
            try {
                mIdentifier = mIDidAidlInterface.getUDID();
                MobileLogger.getLogger().debug("AsusImpl --> UDID : " + mIdentifier + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }

        return mIdentifier;
    }


}
