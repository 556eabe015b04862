/*
 * Lazily creates one BaseLogger tagged "UI", then returns the same instance afterwards.
 */
package com.garnelin.ui;

import com.garnelin.logger.BaseLogger;

public abstract class UiLogHolder {
    public static BaseLogger logger;

    public static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("UI");
        }

        return logger;
    }
}
