/*
 * Receives a permission-request result and logs the request code, permissions and grant values.
 * The stored PermissionManager lets RationaleClickListener reach the manager's callback through
 * this object.
 */
package com.garnelin.permission;

import androidx.core.app.ActivityCompat;

import com.garnelin.permission.manager.PermissionManager;

import java.util.Arrays;

public final class PermissionResultCallback implements ActivityCompat.OnRequestPermissionsResultCallback {

    public final PermissionManager manager;

    public PermissionResultCallback(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionLog.getLogger().debug("onRequestPermissionsResult --> Request Code : " + requestCode + " , Permissions : " + Arrays.toString(permissions) + " , GrantResults : " + Arrays.toString(grantResults));
    }
}
