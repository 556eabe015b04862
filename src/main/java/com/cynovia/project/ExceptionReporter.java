/*
 * Static wrappers over Android Log: debug messages go out at debug level, and throwables at error
 * level under the tag mspl.
 */
package com.cynovia.project;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void report(Throwable throwable) {
        Log.e("mspl", "exception", throwable);
    }
}
