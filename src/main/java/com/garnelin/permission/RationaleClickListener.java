/*
 * Handles a button press in the permission rationale dialog. The positive button re-issues the
 * stored request through a helper built for the dialog's host. Any other button reports every
 * stored permission as refused to the callback held by PermissionManager.
 */
package com.garnelin.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

public final class RationaleClickListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final RationaleArgs args;
    public final PermissionResultCallback callback;

    public RationaleClickListener(RationaleDialogFragmentCompat dialog, @NonNull final RationaleArgs args, PermissionResultCallback callback) {
        // For the support dialog a parent fragment wins over the activity, so the request is
        // issued from, and answered to, the fragment that showed the dialog.
        this.host = dialog.getParentFragment() != null ? dialog.getParentFragment() : dialog.getActivity();
        this.args = args;
        this.callback = callback;
    }

    public RationaleClickListener(RationaleDialogFragment dialog, @NonNull final RationaleArgs args, PermissionResultCallback callback) {
        this.host = dialog.getActivity();
        this.args = args;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = args.requestCode;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] perms = args.permissions;
            if (host instanceof Fragment) {
                PermissionHelper.create((Fragment) host).requestPermissions(requestCode, perms);
            } else if (host instanceof Activity) {
                PermissionHelper.create((Activity) host).requestPermissions(requestCode, perms);
            } else {
                // Reached when host is neither type, for example null when the dialog had neither
                // a parent fragment nor an activity at construction.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            if (callback != null) {
                List<String> perms = Arrays.asList(args.permissions);
                PermissionLog.getLogger().debug("onPermissionsDenied --> Request Code : " + requestCode + " , Permissions : " + perms);
                // Either the PermissionResultCallback or the manager's callback may be null; if
                // either is null, the refusal report is skipped.
                if (callback.manager.callback != null) {
                    callback.manager.callback.onPermissionsRefused(perms);
                }
            }
        }
    }
}
