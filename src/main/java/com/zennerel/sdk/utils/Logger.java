/*
 * Static logging facade that forwards each call to a shared BaseLogger tagged "Merge".
 */
package com.zennerel.sdk.utils;

import com.garnelin.logger.BaseLogger;

public class Logger {

    /**
     * Public, so code can assign its own BaseLogger before the first call; getLogger then returns
     * that one instead of creating the default.
     */
    public static BaseLogger logger;

    /**
     * Public accessor that builds the "Merge" logger only when the field is still null.
     */
    public static BaseLogger getLogger(){
        if (logger == null){
            logger = new BaseLogger("Merge");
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
