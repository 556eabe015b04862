/*
 * Adapts the permission flow to a platform Activity held in target. Requests and rationale checks
 * go to ActivityCompat. The rationale dialog is a platform fragment, shown at most once on the
 * Activity's own FragmentManager, with arguments built by the same rationaleBundle the AndroidX
 * helper uses.
 */
package com.garnelin.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * Requests go through a plain Activity; the rationale is a platform RationaleDialogFragment.
 */
public final class ActivityPermissionHelper extends PermissionHelper {

    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        PermissionLog.getLogger().debug("ActivityPermissionHelper --> requestPermissions , " + Arrays.toString(perms));
        // The grant result comes back through the Activity's onRequestPermissionsResult under
        // requestCode, not through this method.
        ActivityCompat.requestPermissions((Activity) target, perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, perm);
    }

    @Override
    public Context getContext() {
        return (Activity) target;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void showRationaleDialog(@NonNull String rationaleMessage, @Nullable String positiveButtonText, @Nullable String negativeButtonText, @StyleRes int theme, int requestCode, @NonNull String... perms) {
        FragmentManager fm = ((Activity) target).getFragmentManager();
        // A fragment already under this tag means a dialog is showing or pending, so a second one
        // is not added.
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            PermissionLog.getLogger().debug("Found existing fragment, not showing rationale.");
            return;
        }
        RationaleDialogFragment dialog = new RationaleDialogFragment();
        dialog.setArguments(BaseSupportPermissionHelper.rationaleBundle(rationaleMessage, positiveButtonText, negativeButtonText, theme, requestCode, perms));
        // The platform FragmentManager has isStateSaved only from API 26, so older versions skip
        // the check. On newer versions the dialog is dropped rather than committed after state is
        // saved, which would throw.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !fm.isStateSaved()) {
            dialog.show(fm, "RationaleDialogFragment");
        }
    }
}
