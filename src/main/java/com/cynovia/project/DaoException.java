/*
 * SQLException for greenDAO failures that carries the underlying exception as its cause, with or
 * without a message.
 */
package com.cynovia.project;

import android.database.SQLException;
import android.util.Log;

public final class DaoException extends SQLException {
    private static final long serialVersionUID = -5877937327907457779L;

    public DaoException(String str, Exception exc) {
        super(str);
        try {
            // Any Throwable from initCause is logged together with the intended cause rather than
            // thrown, so building the exception never fails on it.
            initCause(exc);
        } catch (Throwable th) {
            Log.e("greenDAO", "Could not set initial cause", th);
            Log.e("greenDAO", "Initial cause is:", exc);
        }
    }

    public DaoException(Exception exc) {
        try {
            initCause(exc);
        } catch (Throwable th) {
            Log.e("greenDAO", "Could not set initial cause", th);
            Log.e("greenDAO", "Initial cause is:", exc);
        }
    }
}
