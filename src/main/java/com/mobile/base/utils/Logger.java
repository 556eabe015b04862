/*
 * Static logging facade that forwards every call to one shared BaseLogger tagged "MobileMsa", so
 * callers log without holding a logger instance.
 */
package com.mobile.base.utils;

import com.garnelin.logger.BaseLogger;

public class Logger {

    /**
     * Null until the first logging call.
     */
    private static BaseLogger logger;

    /**
     * Creates the logger on first use and reuses it afterwards; nothing is built until some
     * logging method runs.
     */
    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("MobileMsa");
        }
        return logger;
    }

    public static void burialPoint(final String message) {
        getLogger().burialPoint(message);
    }

    public static void caughtException(final Throwable e) {
        getLogger().caughtException(e);
    }

    public static void debug(final String message) {
        getLogger().debug(message);
    }

    public static void error(final String message) {
        getLogger().error(message);
    }

    public static void log(final String message) {
        getLogger().log(message);
    }

    public static void warn(final String message) {
        getLogger().warn(message);
    }

    public static void error(final Exception e) {
        getLogger().error(e);
    }

    public static void error(final String message, final Exception e) {
        getLogger().error(message, e);
    }
}
