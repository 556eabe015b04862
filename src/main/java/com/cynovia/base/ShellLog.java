/*
 * Static logging front that sends error, debug and exception messages to one shared logger tagged
 * "ShellBase".
 */
package com.cynovia.base;

import com.garnelin.logger.BaseLogger;

public abstract class ShellLog {

    private static BaseLogger logger;

    /**
     * The logger is created on the first call and reused after that.
     */
    private static BaseLogger getLogger(){
        if (logger==null){
            logger = new BaseLogger("ShellBase");
        }
        return logger;
    }

    public static void logError(String msg){
        getLogger().error(msg);
    }

    public static void logDebug(String msg){
        getLogger().debug(msg);
    }

    public static void logException(Exception e){
        getLogger().error(e);
    }

}
