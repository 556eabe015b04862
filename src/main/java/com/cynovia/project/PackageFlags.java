/*
 * Supplies the flag objects for PackageManager queries and a lookup that succeeds only when a
 * given package is installed.
 */
package com.cynovia.project;

import android.content.pm.PackageManager;

public abstract class PackageFlags {

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // 128 is PackageManager.GET_META_DATA, so the returned application info includes its
        // meta-data bundle.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Returns normally when the package is installed; if it is absent, NameNotFoundException
     * signals it instead of a return value.
     */
    public static void isCoolpadSupportInstalled(PackageManager packageManager, PackageManager.PackageInfoFlags pkgInfoFlags)
            throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo("com.coolpad.deviceidsupport", pkgInfoFlags);
    }
}
