/*
 * Reads open device identifiers from the com.heytap.openid service over a bound AIDL interface,
 * identifying the caller by its own package name and the SHA1 of its first signing certificate.
 * Construction computes the signature and builds the ServiceConnection. init() binds the service
 * and records whether bindService succeeded, and the connection callback fills in the IOpenID
 * proxy later. Each getter calls queryOpenId with a different key string and falls back to
 * "unknown" until both the bound flag and the proxy are set, so calls made before the asynchronous
 * connect completes get the fallback.
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.IBinder;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.aidl.com.heytap.openid.IOpenID;

import java.security.MessageDigest;

public class OppoImpl extends BaseImpl {
    /**
     * Caller package sent with every queryOpenId. It is assigned before getSignature runs in the
     * constructor because that method reads it.
     */
    public final String packageName;
    /**
     * Hex SHA1 of the first signer, or null if it could not be computed; init() recomputes it when
     * null.
     */
    public String signature;
    /**
     * Holds the result of bindService and is cleared again by onServiceDisconnected; getters need
     * it true and service non-null at the same time.
     */
    public boolean bound = false;

    /**
     * Proxy assigned in onServiceConnected once binding connects; it stays null until then.
     */
    public IOpenID service;
    public final ServiceConnection connection;

    public OppoImpl(Context context) {
        super(context);
        this.packageName = context.getPackageName();
        this.signature = getSignature();

        this.connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                MobileLogger.getLogger().debug("OppoImpl --> onServiceConnected , ComponentName : "+componentName+" , Service : "+iBinder);

                service = IOpenID.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                MobileLogger.getLogger().debug("OppoImpl --> onServiceDisconnected , ComponentName : "+componentName);
                // Only the flag is cleared and service keeps its old proxy, so the bound check is
                // what stops getters from using it after a disconnect.
                bound = false;
            }
        };
    }

    public final String getSignature() {
        try {
            // Above API 28 (P) the signing-certificates flag and signingInfo are used; on P and
            // below the older signatures field is read.
            PackageInfo packageInfo = loadPackageInfo(packageName, Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                    ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);

            Signature[] signatures = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    signatures = signingInfo.getApkContentsSigners();
                }
            } else {
                signatures = packageInfo.signatures;
            }

            if (signatures != null) {
                // A null packageInfo or an empty signer array throws inside the try, so both end
                // in the catch and a null return.
                byte[] encoder = signatures[0].toByteArray();
                byte[] digest = MessageDigest.getInstance("SHA1").digest(encoder);

                // SHA1 of the first signer as two-digit lowercase hex per byte
                StringBuilder hexString = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 0x100 forces three hex digits so substring drops the leading 1: byte
                    // 0x0A becomes 0x10A, "10a", then "0a"; byte -1 becomes 0x1FF, "1ff", then
                    // "ff".
                    String hex = Integer.toHexString(b & 0xFF | 0x100).substring(1, 3);
                    hexString.append(hex);
                }
                return hexString.toString();
            }
        } catch (Exception exception) {
            MobileLogger.getLogger().error(exception);
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        // Support is decided only by whether loadPackageInfo returns a non-null PackageInfo for
        // com.heytap.openid.
        PackageInfo packageInfo = loadPackageInfo("com.heytap.openid");
        return packageInfo != null;
    }

    @Override
    public final void init() {
        MobileLogger.getLogger().debug("OppoImpl --> init , PackageName : "+packageName+" , Sign : "+signature);

        // Retries the signature computation if it failed in the constructor.
        if (signature == null) {
            signature = getSignature();
        }

        Intent intent = new Intent();
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        // bindService only starts the connection; service is set later in onServiceConnected, so a
        // getter called straight after init can still return "unknown".
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final String getAaId() {
        String aaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("OppoImpl --> getAaId , isBind : "+bound+" , IOpenID : "+service);
        // Both checks are needed: bound is true before the callback arrives, and service stays set
        // after a disconnect.
        if (bound && service != null) {
            try {
                // The key "AUID" selects the identifier. The reply replaces the default as is, so
                // a null reply is returned as null, while any exception is logged and leaves
                // "unknown".
                aaId = service.queryOpenId(packageName, signature, "AUID");
                MobileLogger.getLogger().debug("OppoImpl --> AAID : "+aaId+" , 耗时 : "+(System.currentTimeMillis() - timeMillis));
            } catch (Exception exception) {
                MobileLogger.getLogger().error(exception);
            }
        }
        return aaId;
    }

    @Override
    public final String getOaId() {
        String oaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("OppoImpl --> getOaId , isBind : "+bound+" , IOpenID : "+service);
        if (bound && service != null) {
            try {
                // Same flow as getAaId with the key "OUID".
                oaId = service.queryOpenId(packageName, signature, "OUID");
                MobileLogger.getLogger().debug("OppoImpl --> OAID : "+oaId+" , 耗时 : "+(System.currentTimeMillis() - timeMillis));
            } catch (Exception exception) {
                MobileLogger.getLogger().error(exception);
            }
        }
        return oaId;
    }

    @Override
    public final String getVaId() {
        String vaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("OppoImpl --> getVaId , isBind : "+bound+" , IOpenID : "+service);
        if (bound && service != null) {
            try {
                // Same flow as getAaId with the key "DUID".
                vaId = service.queryOpenId(packageName, signature, "DUID");
                MobileLogger.getLogger().debug("OppoImpl --> VAID : "+vaId+" , 耗时 : "+(System.currentTimeMillis() - timeMillis));
            } catch (Exception exception) {
                MobileLogger.getLogger().error(exception);
            }
        }
        return vaId;
    }

    @Override
    public final String getUdId() {
        String udId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("OppoImpl --> getUdId , isBind : "+bound+" , IOpenID : "+service);
        if (bound && service != null) {
            try {
                // Same flow as getAaId with the key "GUID".
                udId = service.queryOpenId(packageName, signature, "GUID");
                MobileLogger.getLogger().debug("OppoImpl --> UDID : "+udId+" , 耗时 : "+(System.currentTimeMillis() - timeMillis));
            } catch (Exception exception) {
                MobileLogger.getLogger().error(exception);
            }
        }
        return udId;
    }
}
