/*
 * Reports the outcome of a permission request: either access granted, or the list of refused
 * permissions.
 */
package com.garnelin.permission.interfaces;

import java.util.List;

public interface IPermissionCallback {

    void onPermissionsAccess();

    void onPermissionsRefused(List<String> fails);

}
