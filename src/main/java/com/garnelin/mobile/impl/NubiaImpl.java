/*
 * Reads the OAID by calling a method on a content provider rather than querying rows or binding a
 * service. init fetches the ContentResolver, and getOaId acquires a provider client and calls
 * "getOAID". The result is accepted only when the returned Bundle has a "code" of 0. The other
 * getters always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;

public class NubiaImpl extends BaseImpl {
    public ContentResolver resolver;

    public NubiaImpl(Context context) {
        super(context);
    }

    @Override
    public final boolean isSupported() {
        // Support is decided by OS level alone, API 29 (Q) or later, without checking for any
        // installed package.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public final void init() {
        this.resolver = this.context.getContentResolver();
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("NubiaImpl --> getOaId , ContentResolver : " + this.resolver);
        if (this.resolver != null) {
            // acquireContentProviderClient returns null when no provider matches this URI, which
            // leaves "unknown".
            ContentProviderClient client = this.resolver.acquireContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
            if (client != null) {
                try {
                    Bundle bundle = client.call("getOAID", null, null);
                    // A null Bundle or a "code" other than 0 keeps "unknown"; a missing key
                    // defaults to -1. On 0, output takes the "id" string, which is null if that
                    // key is absent.
                    if (bundle != null && bundle.getInt("code", -1) == 0) {
                        MobileLogger.getLogger().debug("NubiaImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
                        output = bundle.getString("id");
                    }
                } catch (final Exception e) {
                    MobileLogger.getLogger().error(e);
                }
                // release runs after the try-catch, so the client is freed whether call succeeded
                // or threw.
                client.release();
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
}
