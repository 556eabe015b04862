/*
 * Static logging facade for the emulator checks, forwarding to one BaseLogger tagged
 * MobileSimulator that is created on first use and then reused.
 */
package com.garnelin.simulator;

import com.garnelin.logger.BaseLogger;

public abstract class SimulatorLogger {

    private static BaseLogger logger;

    private static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("MobileSimulator");
        }
        return logger;
    }

    public static void warn(String data) {
        getLogger().warn(data);
    }

    public static void debug(String data) {
        getLogger().debug(data);
    }

    /**
     * Both logError overloads report at error level through BaseLogger.error.
     */
    public static void logError(Exception e) {
        getLogger().error(e);
    }

    public static void logError(String msg, Exception e) {
        getLogger().error(msg, e);
    }
}
