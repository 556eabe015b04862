/*
 * Lazily creates one logger tagged "Permission" and shares it across the package.
 */
package com.garnelin.permission;

import com.garnelin.logger.BaseLogger;

public abstract class PermissionLog {

    public static BaseLogger logger;

    public static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("Permission");
        }
        return logger;
    }
}
