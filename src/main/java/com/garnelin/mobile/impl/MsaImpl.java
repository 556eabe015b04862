/*
 * Reads the AAID, OAID and VAID from an identifier service that is first started and then bound.
 * init sends a start intent to one component and a bind intent to another, both carrying this
 * app's package name. MsaServiceConnection later stores the proxy in service and clears bound on
 * disconnect. Each of the three getters calls the proxy only when bound is true and service is
 * non-null, and logs the elapsed milliseconds. Otherwise, or on any exception, they return
 * "unknown", and getUdId always returns "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.bun.lib.MsaIdInterface;

/**
 * MSA
 */
public class MsaImpl extends BaseImpl {
    public MsaIdInterface service;
    public boolean bound = false;
    public final ServiceConnection connection;

    public MsaImpl(Context context) {
        super(context);
        this.connection = new MsaServiceConnection(this, context);
    }

    @Override
    public final boolean isSupported() {
        // Support means the package that hosts both target components is installed.
        return loadPackageInfo("com.mdid.msa") != null;
    }

    @Override
    public final void init() {
        Intent intent = new Intent("com.bun.msa.action.start.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
        // Both intents carry the calling app's package name under the same extra key.
        intent.putExtra("com.bun.msa.param.pkgname", this.context.getPackageName());
        // startForegroundService exists only from API 26 (O), so older releases use startService.
        // From O on, the platform expects a service started this way to call startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.context.startService(intent);
        } else {
            this.context.startForegroundService(intent);
        }

        // This targets a different component from the start intent; only this one is bound to
        // obtain the proxy.
        Intent callIntent = new Intent("com.bun.msa.action.bindto.service");
        callIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        callIntent.putExtra("com.bun.msa.param.pkgname", this.context.getPackageName());
        // This only reports that binding started; service is set later by MsaServiceConnection, so the
        // getters return "unknown" until then.
        this.bound = this.context.bindService(callIntent, this.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final String getAaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("MsaImpl --> getAaId , isBind : " + this.bound + " , MsaIdInterface : " + this.service);
        if(this.bound && this.service != null) {
            try {
                // All three getters read the one proxy that the single bind in init supplies.
                output = service.getAaid();
                MobileLogger.getLogger().debug("MsaImpl --> AAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("MsaImpl --> getOaId , isBind : " + this.bound + " , MsaIdInterface : " + this.service);
        if(this.bound && this.service != null) {
            try {
                output = service.getOaid();
                MobileLogger.getLogger().debug("MsaImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getVaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("MsaImpl --> getVaId , isBind : " + this.bound + " , MsaIdInterface : " + this.service);
        if(this.bound && this.service != null) {
            try {
                output = service.getVaid();
                MobileLogger.getLogger().debug("MsaImpl --> VAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
            } catch (final Exception e) {
                MobileLogger.getLogger().error(e);
            }
        }
        return output;
    }

    @Override
    public final String getUdId() {
        return "unknown";
    }
}
