/*
 * Reads an identifier string from a Samsung device ID service. It binds to the service, queries it
 * through an interface wrapper over the binder, and unbinds afterwards. It returns null when the
 * bind is refused or the query throws.
 */
package com.cynovia.project;

import android.content.Context;
import android.content.Intent;

public final class SamsungOaidProvider implements com.alipay.sdk.m.b.b {

    @Override // com.alipay.sdk.m.b.b
    public final String a(Context context) {
        OaidServiceConnection oaidServiceConnection = new OaidServiceConnection(null);
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // Flag 1 is Context.BIND_AUTO_CREATE. The finally block unbinds after both a successful
        // and a failing query.
        if (context.bindService(intent, oaidServiceConnection, 1)) {
            try {
                return com.alipay.sdk.m.k0.a.a_2.a(oaidServiceConnection.getBinder()).a();
            } catch (Exception e) {
                return null;
            } finally {
                context.unbindService(oaidServiceConnection);
            }
        } else {
            return null;
        }
    }
}
