/*
 * Shares the rationale-dialog logic among helpers whose host offers an AndroidX FragmentManager.
 * Each subclass supplies that manager through getChildFragmentManager2, and showRationaleDialog
 * packs the request into arguments and shows a compat dialog there. rationaleBundle is also used
 * by the platform-Activity helper.
 */
package com.garnelin.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

/**
 * Helper for hosts with an AndroidX FragmentManager: the rationale is a RationaleDialogFragmentCompat
 * shown on that manager.
 */
public abstract class BaseSupportPermissionHelper extends PermissionHelper {

    public BaseSupportPermissionHelper(Object host) {
        super(host);
    }

    public abstract FragmentManager getChildFragmentManager2();

    @Override
    public void showRationaleDialog(@NonNull String rationaleMessage, @Nullable String positiveButtonText, @Nullable String negativeButtonText, @StyleRes int theme, int requestCode, @NonNull String... perms) {
        // Supplied by the subclass; the tag lookup and show both use this one manager, so the
        // duplicate check sees the dialogs this method has added.
        FragmentManager fm = getChildFragmentManager2();
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            PermissionLog.getLogger().debug("Found existing fragment, not showing rationale.");
            return;
        }
        RationaleDialogFragmentCompat dialog = new RationaleDialogFragmentCompat();
        dialog.setArguments(rationaleBundle(rationaleMessage, positiveButtonText, negativeButtonText, theme, requestCode, perms));
        // Showing after the host has saved its state would throw, so the dialog is skipped then
        // and no rationale appears.
        if (!fm.isStateSaved()) {
            dialog.show(fm, "RationaleDialogFragmentCompat");
        }
    }

    /** The arguments RationaleArgs reads back. */
    static Bundle rationaleBundle(String rationaleMessage, String positiveButtonText, String negativeButtonText, int theme, int requestCode, String[] perms) {
        Bundle bundle = new Bundle();
        // Null button texts are stored as null strings. The keys must match the ones the reader
        // uses, or that field reads back unset.
        bundle.putString("positiveButton", positiveButtonText);
        bundle.putString("negativeButton", negativeButtonText);
        bundle.putString("rationaleMsg", rationaleMessage);
        bundle.putInt("theme", theme);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", perms);
        return bundle;
    }
}
