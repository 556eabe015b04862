/*
 * Holds the shared "Treaty" logger, which other classes also create lazily, and logs a fixed
 * version line.
 */
package com.sdk.treaty;

import com.garnelin.logger.BaseLogger;

public abstract class TreatyLog {

    public static BaseLogger logger;

    public static void logVersion() {
        if (logger == null) {
            logger = new BaseLogger("Treaty");
        }
        logger.log("Version : 1.2.2.2");
    }


}
