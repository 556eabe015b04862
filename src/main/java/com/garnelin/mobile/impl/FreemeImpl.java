/*
 * Reads device identifiers from a vendor identifier-supplier service, reached by an action intent
 * restricted to one package. init binds, and the connection callback stores the proxy. Each getter
 * checks mBound and the proxy before one synchronous remote call, falling back to "unknown" when
 * not connected or when the call throws. The AAID and UDID queries pass this app's package name,
 * while the OAID and VAID queries take no argument. Binding completes asynchronously, so values
 * read right after init are usually "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.aidl.com.android.creator.IdsSupplier;
import com.garnelin.mobile.MobileLogger;

/**
 * <p> <c>FREEME</c> 厂商适配器 - [Freeme]</p>
 *
 * <p> 设备信息mIdentifier通过 <b>IdsSupplier</b> 获取 </p>
 */
public class FreemeImpl extends BaseImpl {

    /**
     * Mirrors the bindService result and drops to false on disconnect; every getter requires it.
     */
    public boolean mBound = false;
    /**
     * Null until the connection callback runs; kept after a disconnect, so it must be read
     * together with mBound.
     */
    public IdsSupplier mIdsSupplier;
    public final ServiceConnection mConnection;

    public FreemeImpl(Context context) {
        super(context);

        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MobileLogger.getLogger().debug("FreemeImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);

                // The proxy is kept and the service stays bound, so the getters can call through it
                // later.
                mIdsSupplier = IdsSupplier.Stub.asInterface(service);

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MobileLogger.getLogger().debug("FreemeImpl --> onServiceDisconnected , ComponentName : " + name);
                // Only the flag changes; the getters then stop using the old proxy because they
                // test mBound first.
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
        // A package record for that name is enough to report support; whether the action resolves
        // to a service is only learnt when init binds.
        return loadPackageInfo("com.android.creator") != null;
    }

    /**
     * <p> 初始化设备信息服务 <br/>
     */
    @Override
    public final void init() {
        final Intent intent = new Intent("android.service.action.msa");
        // Restricting the intent to one package makes it explicit enough for bindService and keeps
        // other apps' handlers of the same action out.
        intent.setPackage("com.android.creator");
        // Accepting the request is all this records; the proxy is filled in later through
        // mConnection.
        mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * <p> 获取AAID-开发者标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getAaId() {

        // Kept only to log the call's duration in milliseconds.
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("FreemeImpl --> getAaId "
                + " , isBind : " + mBound
                + " , IdsSupplier : " + mIdsSupplier
        );

        // Fails before the callback has stored the proxy or after the service disconnects, leaving
        // "unknown".
        if (mBound && mIdsSupplier != null) {
            try {
                // Passes this app's package name to the remote call; whatever string comes back,
                // null included, is returned as is.
                mIdentifier = mIdsSupplier.getAAID(context.getPackageName());
                MobileLogger.getLogger().debug("FreemeImpl --> AAID : " + mIdentifier
                        + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                // A failing remote call is logged, and "unknown" is returned instead.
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

        MobileLogger.getLogger().debug("FreemeImpl --> getOaId "
                + " , isBind : " + mBound
                + " , IdsSupplier : " + mIdsSupplier
        );

        if (mBound && mIdsSupplier != null) {
            try {
                // Unlike the AAID query, this call sends no package name.
                mIdentifier = mIdsSupplier.getOAID();
                MobileLogger.getLogger().debug("FreemeImpl --> OAID : " + mIdentifier
                        + " , 耗时 : " + (System.currentTimeMillis() - start));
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

        MobileLogger.getLogger().debug("FreemeImpl --> getVaId "
                + " , isBind : " + mBound
                + " , IdsSupplier : " + mIdsSupplier
        );

        if (mBound && mIdsSupplier != null) {
            try {
                // Also argument-free; otherwise the same gate and fallback as getAaId.
                mIdentifier = mIdsSupplier.getVAID();
                MobileLogger.getLogger().debug("FreemeImpl --> VAID : " + mIdentifier
                        + " , 耗时 : " + (System.currentTimeMillis() - start));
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

        MobileLogger.getLogger().debug("FreemeImpl --> getUdId "
                + " , isBind : " + mBound
                + " , IdsSupplier : " + mIdsSupplier
        );

        if (mBound && mIdsSupplier != null) {
            try {
                // Takes the package name, like getAaId.
                mIdentifier = mIdsSupplier.getUDID(context.getPackageName());
                MobileLogger.getLogger().debug("FreemeImpl --> UDID : " + mIdentifier
                        + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }

        return mIdentifier;
    }


}
