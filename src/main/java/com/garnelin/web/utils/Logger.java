/*
 * Static facade that routes each log call in this web module to one BaseLogger tagged with
 * Constants.LOG_TAG. getLogger creates that instance on first use and reuses it afterwards, so
 * callers need no setup step first.
 */
package com.garnelin.web.utils;

import com.garnelin.logger.BaseLogger;
import com.garnelin.web.models.Constants;

public class Logger {

    private static BaseLogger mLogger;

    /**
     * Private constructor, because the class is used only through its static methods.
     */
    private Logger() {
    }

    public static BaseLogger getLogger() {
        if (null == mLogger) {
            mLogger = new BaseLogger(Constants.LOG_TAG);
        }
        return mLogger;
    }

    public static void burialPoint(String tip) {
        getLogger().burialPoint(tip);
    }

    public static void caughtException(Throwable t) {
        getLogger().caughtException(t);
    }

    public static void debug(String message) {
        getLogger().debug(message);
    }

    public static void error(String message) {
        getLogger().error(message);
    }

    public static void error(String format, Exception e) {
        getLogger().error(format, e);
    }

    public static void error(Exception e) {
        getLogger().error(e);
    }

    public static void log(String message) {
        getLogger().log(message);
    }

    public static void warn(String message) {
        getLogger().warn(message);
    }

}
