/*
 * Reads the OAID and UDID from a device-ID service that is bound by explicit component name. init
 * starts the bind, and LenovoServiceConnection later stores the proxy in service and clears bound
 * on disconnect. getOaId and getUdId follow one pattern: call the proxy only when bound is true
 * and service is set, and log the elapsed milliseconds. They return "unknown" if the proxy is
 * absent or the call throws, and getAaId and getVaId always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.zui.deviceidservice.IDeviceidInterface;

/**
 * 联想
 */
public class LenovoImpl extends BaseImpl {
    public IDeviceidInterface service;
    public boolean bound = false;
    public final ServiceConnection connection;

    public LenovoImpl(Context context) {
        super(context);
        this.connection = new LenovoServiceConnection(this, context);
    }

    @Override
    public final boolean isSupported() {
        // Support means the package that hosts the service is installed; it is the same package
        // that init binds into.
        return loadPackageInfo("com.zui.deviceidservice") != null;
    }

    @Override
    public final void init() {
        Intent intent = new Intent();
        // setClassName targets the service component directly, so the bind intent needs no action.
        intent.setClassName("com.zui.deviceidservice",
                "com.zui.deviceidservice.DeviceidService");
        // This only reports that binding started; service is set later by LenovoServiceConnection, so the
        // getters return "unknown" until then.
        this.bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("LenovoImpl --> getOaId , isBind : " + this.bound + " , IDeviceidInterface : " + service);
        if (this.bound && service != null) {
            try {
                // The proxy's getDeviceId supplies the value that this class reports as its OAID.
                output = service.getDeviceId();
                MobileLogger.getLogger().debug("LenovoImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getVaId() {
        return "unknown";
    }

    @Override
    public final String getUdId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("LenovoImpl --> getUdId , isBind : " + this.bound + " , IDeviceidInterface : " + service);
        // Same guard as getOaId; both getters share one proxy, so a single bind serves both.
        if (this.bound && service != null) {
            try {
                output = service.getUdid();
                MobileLogger.getLogger().debug("LenovoImpl --> UDID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }
}
