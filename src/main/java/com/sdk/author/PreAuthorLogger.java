/*
 * Lazily creates one BaseLogger tagged "PreAuthor" and exposes it, along with a debug shortcut,
 * through static methods.
 */
package com.sdk.author;

import com.garnelin.logger.BaseLogger;

public abstract class PreAuthorLogger {

    public static BaseLogger logger;

    public static BaseLogger getLogger() {
        if (null == logger) {
            logger = new BaseLogger("PreAuthor");
        }
        return logger;
    }

    public static void logDebug(String message) {
        getLogger().debug(message);
    }
}
