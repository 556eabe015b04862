/*
 * Routes the SDK's log calls through one BaseLogger that is created lazily, so callers never build
 * or hold a logger themselves. That logger comes from the one-argument constructor, so its output
 * is always enabled.
 */
package com.faw.sdk.utils;

import com.garnelin.logger.BaseLogger;

/**
 * Static facade over one shared BaseLogger tagged "5aw"; every method forwards to it unchanged.
 */
public class Logger {

    private static BaseLogger logger;

    /**
     * Builds the logger on the first call and returns the same instance on every later call.
     */
    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("5aw");
        }
        return logger;
    }

    private Logger() {
    }

    public static void debug(final String message) {
        getLogger().debug(message);
    }

    public static void log(final String message) {
        getLogger().log(message);
    }

    public static void warn(final String message) {
        getLogger().warn(message);
    }

    public static void error(final String message) {
        getLogger().error(message);
    }

    public static void error(final Exception e) {
        getLogger().error(e);
    }

    public static void error(final String message, final Exception e) {
        getLogger().error(message, e);
    }
}
