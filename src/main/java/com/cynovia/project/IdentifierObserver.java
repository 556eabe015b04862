/*
 * Forwards each content-change notification to IdentifierClient.notifyIdentifierChanged with the
 * stored request id and identifier, or logs an error when no client was supplied; because the
 * constructor passes no Handler, onChange runs on whatever thread delivers the change.
 */
package com.cynovia.project;

import android.database.ContentObserver;
import android.util.Log;

public final class IdentifierObserver extends ContentObserver {

    public final IdentifierClient identifierClient;

    public final int requestId;

    /**
     * Always null as constructed, so every notification passes null as the identifier.
     */
    public final String identifier;

    public IdentifierObserver(IdentifierClient client, int id) {
        super(null);
        this.identifierClient = client;
        this.requestId = id;
        this.identifier = null;
    }


    @Override
    public final void onChange(boolean selfChange) {
        // The instance is only tested for presence; the notify call itself is static.
        if (identifierClient != null) {
            IdentifierClient.notifyIdentifierChanged(requestId, identifier);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }

}
