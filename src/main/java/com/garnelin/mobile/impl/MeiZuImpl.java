/*
 * Reads the OAID synchronously from a content provider instead of binding a service. init must run
 * first to fetch the ContentResolver; until then getOaId returns "unknown". The other getters
 * always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;

/**
 * 魅族
 */
public class MeiZuImpl extends BaseImpl {
    public ContentResolver resolver;

    public MeiZuImpl(Context context) {
        super(context);
    }

    @Override
    public final boolean isSupported() {
        // Support means the package behind the provider URI is installed.
        return loadPackageInfo("com.meizu.flyme.openidsdk") != null;
    }

    @Override
    public final void init() {
        resolver = this.context.getContentResolver();
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        String output = "unknown";
        long current = System.currentTimeMillis();
        MobileLogger.getLogger().debug("MeiZuImpl --> getOaId , ContentResolver : " + resolver);
        if(resolver != null) {
            // The selection is null and the selection-args array carries "oaid"; the code expects
            // the id in a "value" column of the first row.
            final Cursor cursor = resolver.query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, new String[]{"oaid"}, null);
            if (cursor != null) {
                // Only the first row is read, and an empty cursor leaves "unknown". Nothing here
                // catches exceptions, so a throw from query or getString reaches the caller.
                if (cursor.moveToNext()) {
                    output = cursor.getString(cursor.getColumnIndex("value"));
                    MobileLogger.getLogger().debug("MeiZuImpl --> OAID : " + output + " , 耗时 : " + (System.currentTimeMillis() - current));
                }
                cursor.close();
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
