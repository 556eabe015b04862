/*
 * Static logging facade: every call goes to one BaseLogger tagged "Common", created on first use
 * and kept for later calls.
 */
package com.sdk.common.utils;

import com.garnelin.logger.BaseLogger;

/**
 * Static facade over one lazily made BaseLogger tagged "Common".
 */
public class Logger {

    private static BaseLogger logger;

    private static BaseLogger getLogger() {
        // Created lazily so no logger is built until something is logged.
        if (logger == null) {
            logger = new BaseLogger("Common");
        }
        return logger;
    }

    public static void debug(String data) {
        getLogger().debug(data);
    }

    public static void log(String data) {
        getLogger().log(data);
    }

    public static void warn(String data) {
        getLogger().warn(data);
    }

    public static void error(String data) {
        getLogger().error(data);
    }

    public static void error(Exception e) {
        getLogger().error(e);
    }

    public static void error(String msg, Exception e) {
        getLogger().error(msg, e);
    }
}
