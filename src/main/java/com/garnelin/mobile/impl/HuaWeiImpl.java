/*
 * Reads the OAID from a system identifier service by binding to it under a package name that is
 * chosen once, when the object is built. init starts an asynchronous bind with an intent action
 * and that package. HuaWeiServiceConnection later writes the service proxy into the public service
 * field and clears bound on disconnect. getOaId calls the proxy only while bound is true and
 * service is non-null, and logs the elapsed milliseconds. Otherwise, or on any exception, it
 * returns "unknown", and the other three getters always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

/**
 * 华为
 */
public class HuaWeiImpl extends BaseImpl {
    /**
     * Written only by HuaWeiServiceConnection.onServiceConnected, so it stays null until the bind
     * completes.
     */
    public OpenDeviceIdentifierService service;
    /**
     * True once bindService accepts the request and false again after onServiceDisconnected;
     * getOaId needs it to be true.
     */
    public boolean bound = false;
    /**
     * Field initializers run after super(context) returns, so this lookup runs once per instance,
     * and isSupported and init then share the same name.
     */
    public final String packageName = resolvePackageName();
    public final ServiceConnection connection;

    public HuaWeiImpl(Context context) {
        super(context);
        this.connection = new HuaWeiServiceConnection(this, context);
    }

    @Override
    public final boolean isSupported() {
        return loadPackageInfo(this.packageName) != null;
    }

    @Override
    public final void init() {
        MobileLogger.getLogger().debug("HuaWeiImpl --> init , PackageName : " + this.packageName);
        Intent intent = new Intent();
        intent.setAction("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage(this.packageName);
        // This only reports that binding started; service stays null until HuaWeiServiceConnection receives
        // it, so getOaid called before then returns "unknown".
        this.bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        MobileLogger.getLogger().debug("HuaWeiImpl --> isBindService : " + this.bound);
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("HuaWeiImpl --> getOaId , isBind : " + this.bound + " , OpenDeviceIdentifierService : " + this.service);
        if (this.bound && this.service != null) {
            try {
                output = this.service.getOaid();
                MobileLogger.getLogger().debug("HuaWeiImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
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
        return "unknown";
    }

    /**
     * 解决 huawei 兼容性
     * @return packageName
     */
    public final String resolvePackageName() {
        // Tries three candidates in a fixed order and returns the first one loadPackageInfo finds.
        // For example, a device with only the second candidate installed gets the second name. If
        // none is found it falls back to the first name, and isSupported checks that name again.
        String packageName = "com.huawei.hwid";
        if (loadPackageInfo(packageName, PackageManager.GET_META_DATA) != null) {
            return packageName;
        }
        packageName = "com.huawei.hms";
        if (loadPackageInfo(packageName, PackageManager.GET_META_DATA) != null) {
            return packageName;
        }
        packageName = "com.huawei.hwid.tv";
        if (loadPackageInfo(packageName, PackageManager.GET_META_DATA) != null) {
            return packageName;
        }
        return "com.huawei.hwid";
    }
}
