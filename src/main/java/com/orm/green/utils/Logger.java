/*
 * Static logging facade for the orm package; each method forwards to a single BaseLogger whose tag
 * comes from Constants.LOG_TAG and which is created on the first call.
 */
package com.orm.green.utils;

import com.orm.green.models.Constants;

public class Logger {

    /**
     * Separate from OrmLogger's instance, even though both use the "Orm" tag.
     */
    private static com.garnelin.logger.BaseLogger mLogger;

    private static com.garnelin.logger.BaseLogger loadLogger() {
        if (mLogger == null) {
            mLogger = new com.garnelin.logger.BaseLogger(Constants.LOG_TAG);
        }
        return mLogger;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private Logger() {

    }

    public static void burialPoint(final String message) {
        loadLogger().burialPoint(message);
    }

    public static void caughtException(final Throwable e) {
        loadLogger().caughtException(e);
    }

    public static void debug(final String message) {
        loadLogger().debug(message);
    }

    public static void error(final String message) {
        loadLogger().error(message);
    }

    public static void log(final String message) {
        loadLogger().log(message);
    }

    public static void warn(final String message) {
        loadLogger().warn(message);
    }

    public static void error(final Exception e) {
        loadLogger().error(e);
    }

    public static void error(final String message, final Exception e) {
        loadLogger().error(message, e);
    }
}
