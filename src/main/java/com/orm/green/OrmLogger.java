/*
 * Abstract holder of static debug and error logging methods that delegate to one lazily created
 * BaseLogger tagged "Orm"; no instance is needed to call them.
 */
package com.orm.green;

import com.garnelin.logger.BaseLogger;

public abstract class OrmLogger {

    private static BaseLogger logger;

    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("Orm");
        }
        return logger;
    }

    public static void logDebug(String msg) {
        getLogger().debug(msg);
    }

    public static void logError(Exception e) {
        getLogger().error(e);
    }

    public static void logError(String msg, Exception e) {
        getLogger().error(msg, e);
    }
}
