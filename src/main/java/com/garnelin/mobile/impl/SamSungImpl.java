/*
 * Reads the OAID from com.samsung.android.deviceidservice by binding its DeviceIdService and
 * calling getDeviceId on the AIDL proxy. init() stores the bindService result in bound, and
 * onServiceConnected stores the proxy later, so getOaId returns "unknown" until both are in place.
 * The AAID, VAID and UDID getters always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.samsung.android.deviceidservice.IDeviceIdService;

public class SamSungImpl extends BaseImpl {
    public IDeviceIdService deviceIdService;
    /**
     * Set from bindService and cleared on disconnect. deviceIdService is not cleared, so getOaId
     * relies on this flag to skip a stale proxy.
     */
    public boolean bound = false;

    public final ServiceConnection connection;

    public SamSungImpl(Context context) {
        super(context);

        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                MobileLogger.getLogger().debug("SamSungImpl --> onServiceConnected , ComponentName : " + componentName + " , Service : " + iBinder);

                deviceIdService = IDeviceIdService.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                MobileLogger.getLogger().debug("SamSungImpl --> onServiceDisconnected , ComponentName : " + componentName);
                bound = false;
            }
        };
    }

    @Override
    public final boolean isSupported() {
        // Treats a null result from loadPackageInfo as the service package being absent.
        PackageInfo packageInfo = loadPackageInfo("com.samsung.android.deviceidservice");
        return packageInfo != null;
    }

    @Override
    public final void init() {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // The connection is asynchronous: bound can be true while deviceIdService is still null.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final String getAaId() {
        // No AAID source is used here, so the fallback is constant.
        return "unknown";
    }

    @Override
    public final String getOaId() {
        String oaidId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("SamSungImpl --> getOaId , isBind : " + bound + " , IDeviceIdService : " + deviceIdService);
        if (bound && deviceIdService != null) {
            try {
                // Any returned value, null included, replaces the default; an exception is logged
                // and leaves "unknown".
                oaidId = deviceIdService.getDeviceId();
                MobileLogger.getLogger().debug("SamSungImpl --> OAID : " + oaidId + " , 耗时 : " + (System.currentTimeMillis() - timeMillis));
            } catch (Exception exception) {
                MobileLogger.getLogger().error(exception);
            }
        }
        return oaidId;
    }

    @Override
    public final String getVaId() {
        return "unknown";
    }

    @Override
    public final String getUdId() {
        return "unknown";
    }
}
