/*
 * Ties a bound service's lifecycle to its owning DeviceIdService. On connect it stores a remote
 * interface built from the binder on the owner and notifies the owner's listener. On disconnect it
 * clears that interface.
 */
package com.cynovia.project;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.sdk.m.r0.b$b;

public final class DeviceIdServiceConnection implements ServiceConnection {
    public final DeviceIdService owner;

    public DeviceIdServiceConnection(DeviceIdService owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // This is synchronized, so storing the remote interface and notifying the listener happen
        // as one step.
        this.owner.remote = com.alipay.sdk.m.q0.a.a_2.a(iBinder);
        b$b listener = this.owner.listener;
        if (listener != null) {
            // The listener gets a fixed message and the owner itself, and is called only if one is
            // set.
            listener.a("Deviceid Service Connected", this.owner);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The listener is not told about a disconnect; callers must check remote for null.
        this.owner.remote = null;
    }
}
