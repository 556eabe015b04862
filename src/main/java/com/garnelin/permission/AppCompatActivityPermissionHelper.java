/*
 * Adapts PermissionsHelper to an AppCompatActivity host. mHost is cast to the activity or context,
 * fragments go through its support fragment manager, and rationale checks and permission requests
 * are handed to ActivityCompat.
 */
package com.garnelin.permission;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

public final class AppCompatActivityPermissionHelper extends PermissionsHelper {

    public AppCompatActivityPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return ((AppCompatActivity) mHost).getSupportFragmentManager();
    }

    @Override
    public final boolean shouldShowRationale(String deniedPermission) {
        PermissionLog.getLogger().debug("AppCompatActivityPermissionsHelper --> showRequestPermissionRationale , " + deniedPermission);
        // True when the user has already denied this permission once and the system still lets the
        // app ask again.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) mHost, deniedPermission);
    }

    @Override
    public final void directRequestPermissions(int requestCode, String... permissions) {
        PermissionLog.getLogger().debug("AppCompatActivityPermissionsHelper --> directRequestPermissions , " + Arrays.toString(permissions));
        // The outcome arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions((Activity) mHost, permissions, requestCode);
    }

    @Override
    public final Context getContext() {
        return (Context) mHost;
    }
}
