/*
 * Static facade that sends crash-module logging to a BaseLogger tagged "Crash", created on first
 * use and then reused by every method.
 */
package com.obnotix.base.utils;

import com.garnelin.logger.BaseLogger;

public class Logger {

    private static BaseLogger logger = null;

    private static BaseLogger getLogger() {
        // The null check creates the logger on the first call of any method below.
        if (logger == null) {
            logger = new BaseLogger("Crash");
        }
        return logger;
    }

    public static void burialPoint(String log) {
        getLogger().burialPoint(log);
    }

    /**
     * Returns the text the BaseLogger produces for the throwable; CrashReportManager ignores it.
     */
    public static String caughtException(Throwable e) {
        return getLogger().caughtException(e);
    }

    public static void debug(String log) {
        getLogger().debug(log);
    }

    public static void error(String log) {
        getLogger().error(log);
    }

    public static void log(String log) {
        getLogger().log(log);
    }

    public static void warn(String log) {
        getLogger().warn(log);
    }

    public static void error(Exception exp) {
        getLogger().error(exp);
    }

    public static void error(String title, Exception exp) {
        getLogger().error(title, exp);
    }
}
