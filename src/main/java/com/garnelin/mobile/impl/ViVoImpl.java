/*
 * Reads identifiers through content provider queries rather than a bound service, so no connection
 * callback or bound flag is involved. isSupported checks a system property, init() caches the
 * ContentResolver, and each getter queries one fixed URI and takes the "value" column of the first
 * row. Getters called before init() see a null resolver and return "unknown". UDID is never
 * queried and is always "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.utils.RomUtils;

public class ViVoImpl extends BaseImpl {
    /**
     * Null until init(); each getter checks it before querying.
     */
    public ContentResolver resolver;

    public ViVoImpl(Context context) {
        super(context);
    }

    @Override
    public final boolean isSupported() {
        String sysProperty = RomUtils.sysProperty("persist.sys.identifierid.supported", "0");
        // The property is read with default "0", so an absent property counts as unsupported; only
        // the exact string "1" passes.
        return sysProperty.equals("1");
    }

    @Override
    public final void init() {
        resolver = context.getContentResolver();
    }

    @Override
    public final String getAaId() {
        String aaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("ViVoImpl --> getAaId , ContentResolver : " + resolver);
        try {
            if (resolver != null) {
                Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_100215079");
                // Projection, selection and sort arguments are all null, so the provider decides
                // the columns, and only "value" is read.
                Cursor cursor = resolver.query(parse, null, null, null, null);
                if (cursor != null) {
                    // Only the first row is used; an empty cursor leaves "unknown" but is still
                    // closed.
                    if (cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws if the column is absent; the catch logs it
                        // and the default is returned.
                        aaId = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                        MobileLogger.getLogger().debug("ViVoImpl --> AAID : " + aaId + " , 耗时 : " + (System.currentTimeMillis() - timeMillis));
                    }
                    cursor.close();
                }
            }
        } catch (Exception exception) {
            MobileLogger.getLogger().error(exception);
        }
        return aaId;
    }

    @Override
    public final String getOaId() {
        String oaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("ViVoImpl --> getOaId , ContentResolver : " + resolver);
        try {
            if (resolver != null) {
                // Same query pattern as getAaId, against the OAID path.
                Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                Cursor cursor = resolver.query(parse, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        oaId = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                        MobileLogger.getLogger().debug("ViVoImpl --> OAID : " + oaId + " , 耗时 : " + (System.currentTimeMillis() - timeMillis));
                    }
                    cursor.close();
                }
            }
        } catch (Exception exception) {
            MobileLogger.getLogger().error(exception);
        }
        return oaId;
    }

    @Override
    public final String getVaId() {
        String vaId = "unknown";
        long timeMillis = System.currentTimeMillis();
        MobileLogger.getLogger().debug("ViVoImpl --> getVaId , ContentResolver : " + resolver);
        try {
            if (resolver != null) {
                // Same query pattern as getAaId, against the VAID path.
                Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_100215079");
                Cursor cursor = resolver.query(parse, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        vaId = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                        MobileLogger.getLogger().debug("ViVoImpl --> VAID : " + vaId + " , 耗时 : " + (System.currentTimeMillis() - timeMillis));
                    }
                    cursor.close();
                }
            }
        } catch (Exception exception) {
            MobileLogger.getLogger().error(exception);
        }
        return vaId;
    }

    @Override
    public final String getUdId() {
        // No provider path is queried for UDID.
        return "unknown";
    }
}
