package com.sdk.tracking.utils;

import com.garnelin.logger.BaseLogger;

/**
 * Static facade over one shared BaseLogger tagged "Tracking"; every method forwards to it unchanged.
 */
public class Logger {

    /**
     * Created on first use rather than when the class loads.
     */
    private static BaseLogger logger;

    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("Tracking");
        }
        return logger;
    }

    /**
     * No instances; every method is static.
     */
    private Logger() {
    }

    public static void debug(final String message) {
        getLogger().debug(message);
    }

    public static void warn(final String message) {
        getLogger().warn(message);
    }

    public static void error(final Exception e) {
        getLogger().error(e);
    }

}
