/*
 * Reads the advertising ID from a system advertising-ID service over a bound AIDL connection and
 * reports it as the OAID. isSupported only checks that one app package is installed, while init
 * binds by action to a different package, so reported support does not guarantee a successful
 * bind. Only getOaId queries the service; the other three getters return null rather than
 * "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.aidl.com.google.android.gms.ads.identifier.internal.IAdvertisingIdService;
import com.garnelin.mobile.MobileLogger;

/**
 * <p> <c>GOOGLE</c> 适配器 </p>
 *
 * <p> 通过广告标识服务获取设备标识 </p>
 */
public class GoogleImpl extends BaseImpl {


    /**
     * <p> 检查设备是否支持此功能 <br/>
     */
    @Override
    public final boolean isSupported() {
        // A package record for this name is all that is checked; nothing here looks for the
        // service that init binds to.
        return loadPackageInfo("com.android.vending") != null;
    }

    /**
     * Taken from bindService and reset on disconnect; getOaId needs both this and the proxy.
     */
    public boolean bound = false;

    public IAdvertisingIdService advertisingIdService;

    public final ServiceConnection mConnection;

    public GoogleImpl(Context context) {
        super(context);

        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MobileLogger.getLogger().debug("GoogleImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);

                // The proxy is kept and the service stays bound, so getOaId can call through it
                // later.
                advertisingIdService = IAdvertisingIdService.Stub.asInterface(service);

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MobileLogger.getLogger().debug("GoogleImpl --> onServiceDisconnected , ComponentName : " + name);
                bound = false;
            }
        };
    }

    /**
     * <p> 初始化 <br/>
     */
    @Override
    public final void init() {
        final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Returns once the request is accepted; advertisingIdService stays null until the
        // connection callback runs, so an early getOaId gives "unknown".
        bound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * <p> 暂不支持  <br/>
     */
    @Override
    public final String getAaId() {

        // Callers get null here, not the "unknown" string that getOaId falls back to, so both
        // values have to be handled.
        return null;
    }

    /**
     * <p> 获取OAID-开放匿名设备标识符  <br/>
     */
    @Override
    public final String getOaId() {
        final long start = System.currentTimeMillis();

        String mIdentifier = "unknown";

        MobileLogger.getLogger().debug("GoogleImpl --> getOaId "
                + " , isBind : " + bound
                + " , IOpenID : " + advertisingIdService
        );

        // Skipped until the proxy arrives and after a disconnect, leaving "unknown".
        if (bound && advertisingIdService != null) {
            try {
                // The advertising ID is the value returned as the OAID; a thrown exception is
                // logged below and "unknown" is kept.
                mIdentifier = advertisingIdService.getId();
                MobileLogger.getLogger().debug("GoogleImpl --> OAID : " + mIdentifier
                        + " , 耗时 : " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                MobileLogger.getLogger().error(e);

            }
        }

        return mIdentifier;
    }

    /**
     * <p> 暂不支持  <br/>
     */
    @Override
    public final String getVaId() {
        return null;
    }

    /**
     * <p> 暂不支持  <br/>
     */
    @Override
    public final String getUdId() {
        return null;
    }
}
