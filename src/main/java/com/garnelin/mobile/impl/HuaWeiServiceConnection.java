/*
 * Receives bind callbacks for one HuaWeiImpl and turns them into that impl's service and bound
 * fields.
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

/**
 * Stores the service proxy on impl and stays bound, so impl can keep calling that proxy.
 */
class HuaWeiServiceConnection implements ServiceConnection {
    public final HuaWeiImpl impl;
    public final Context context;

    public HuaWeiServiceConnection(HuaWeiImpl impl, Context context) {
        this.impl = impl;
        this.context = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        MobileLogger.getLogger().debug("HuaWeiImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);
        // Stub.asInterface turns the raw binder into an OpenDeviceIdentifierService; until this
        // runs, impl.service is null and getOaId returns "unknown".
        this.impl.service = OpenDeviceIdentifierService.Stub.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        MobileLogger.getLogger().debug("HuaWeiImpl --> onServiceDisconnected , ComponentName : " + name);
        // Only bound is cleared, and service keeps the old proxy; the impl's check of bound is
        // what stops further calls through it.
        this.impl.bound = false;
    }
}
