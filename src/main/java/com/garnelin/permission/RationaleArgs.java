/*
 * Reads the rationale dialog's settings back out of a Bundle under fixed keys, so whoever fills
 * the Bundle must use exactly these key strings.
 */
package com.garnelin.permission;

import android.os.Bundle;

public final class RationaleArgs {
    /**
     * Positive button name.
     */
    public final String positiveButton;
    /**
     * Negative button name.
     */
    public final String negativeButton;
    /**
     * Permission Rationale Message.
     */
    public final String rationaleMessage;
    /**
     * Dialog theme.
     */
    public final int theme;

    public final int requestCode;

    public final String[] permissions;

    public RationaleArgs(Bundle bundle) {
        positiveButton = bundle.getString("positiveButton");
        negativeButton = bundle.getString("negativeButton");
        rationaleMessage = bundle.getString("rationaleMsg");
        // A missing int key reads as 0, and a missing string or array reads as null.
        theme = bundle.getInt("theme");
        requestCode = bundle.getInt("requestCode");
        permissions = bundle.getStringArray("permissions");
    }
}
