/*
 * Static facade that sends network-layer log calls to one BaseLogger tagged NetworkRequest. The
 * logger is created on the first call of any method and then reused; each method simply forwards
 * its arguments to the matching BaseLogger call.
 */
package com.garnelin.request.utils;

import com.garnelin.logger.BaseLogger;

public class Logger {

    private static BaseLogger logger;

    /**
     * Lazy creation means no logger object exists until something is logged.
     */
    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("NetworkRequest");
        }
        return logger;
    }

    public static void burialPoint(String data) {
        getLogger().burialPoint(data);
    }

    public static void caughtException(Throwable e) {
        getLogger().caughtException(e);
    }

    public static void debug(String data) {
        getLogger().debug(data);
    }

    public static void error(String data) {
        getLogger().error(data);
    }

    public static void log(String data) {
        getLogger().log(data);
    }

    public static void warn(String data) {
        getLogger().warn(data);
    }

    public static void error(Exception e) {
        getLogger().error(e);
    }

    public static void error(String msg, Exception e) {
        getLogger().error(msg, e);
    }

    public static void error(String msg, Throwable throwable) {
        getLogger().error(msg, throwable);
    }
}
