/*
 * Receives bind callbacks for one LenovoImpl and turns them into that impl's service and bound
 * fields.
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.zui.deviceidservice.IDeviceidInterface;

/**
 * Stores the service proxy on impl and stays bound, so impl can keep calling that proxy.
 */
class LenovoServiceConnection implements ServiceConnection {
    public final LenovoImpl impl;
    public final Context context;

    public LenovoServiceConnection(LenovoImpl impl, Context context) {
        this.impl = impl;
        this.context = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        MobileLogger.getLogger().debug("LenovoImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);
        // Until this runs, impl.service is null and both of the impl's proxy getters return
        // "unknown".
        this.impl.service = IDeviceidInterface.Stub.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        MobileLogger.getLogger().debug("LenovoImpl --> onServiceDisconnected , ComponentName : " + name);
        // Only bound is cleared and service keeps the old proxy; the impl's check of bound stops
        // further calls.
        this.impl.bound = false;
    }
}
