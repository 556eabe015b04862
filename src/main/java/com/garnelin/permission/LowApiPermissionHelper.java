/*
 * Stands in for the permission helper where runtime permission requests do not exist. Asking it to
 * request or explain a permission throws IllegalStateException, and it never reports that a
 * rationale is due.
 */
package com.garnelin.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

/**
 * Below Android 6.0 permissions are granted at install, so there is nothing to request or explain.
 */
public final class LowApiPermissionHelper extends PermissionHelper {

    public LowApiPermissionHelper(Object host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        // Callers are expected to check the API level first, as PermissionUtils.hasPermissions
        // already returns true below 23.
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return false;
    }

    @Override
    public Context getContext() {
        // target must be an AndroidX Fragment or an Activity, and the Fragment's context is null
        // while it is not attached.
        return target instanceof Fragment ? ((Fragment) target).getContext() : (Activity) target;
    }

    @Override
    public void showRationaleDialog(@NonNull String rationaleMessage, @Nullable String positiveButtonText, @Nullable String negativeButtonText, @StyleRes int theme, int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
