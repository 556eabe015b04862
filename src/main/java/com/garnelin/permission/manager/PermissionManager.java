/*
 * Process-wide entry point for requesting runtime permissions from an Activity. requestPermission
 * stores the caller's callback and answers at once when everything is already granted. Otherwise
 * it shows a rationale dialog or asks the system directly, using request code 257 in every branch.
 * The stored callback is one shared slot, later read by the rationale listener, so each new
 * request replaces the previous caller's callback.
 */
package com.garnelin.permission.manager;

import android.app.Activity;
import android.content.Context;

import com.garnelin.permission.PermissionHelper;
import com.garnelin.permission.PermissionLog;
import com.garnelin.permission.PermissionResultCallback;
import com.garnelin.permission.PermissionUtils;
import com.garnelin.permission.interfaces.IPermissionCallback;

import java.util.Arrays;

public class PermissionManager {

    public static volatile PermissionManager instance;

    private PermissionManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads before the outer null check can pass.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public IPermissionCallback callback;

    public boolean checkPermission(Context context, String[] permissions) {
        PermissionLog.getLogger().debug("待检查是否已授权的权限列表 : " + Arrays.toString(permissions));
        return PermissionUtils.hasPermissions(context, permissions);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each result is forwarded with a fresh PermissionResultCallback wrapping this manager.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionResultCallback(this));
    }

    public void requestPermission(Activity activity, IPermissionCallback pc, String[] permissions) {
        // Stored before any check so the rationale dialog's listener can reach it later.
        this.callback = pc;
        if (checkPermission(activity, permissions)) {
            this.callback.onPermissionsAccess();
        } else {
            PermissionHelper helper = PermissionHelper.create(activity);
            String[] ps = permissions.clone();
            if (!PermissionUtils.hasPermissions(helper.getContext(), ps.clone())) {
                boolean shouldShowRationale = false;

                // The loop stops at the first permission that needs a rationale. Example: for
                // {CAMERA, LOCATION} where only CAMERA returns true, it breaks on CAMERA and the
                // dialog is shown. If none return true, the request goes straight to the system.
                for (String perm : ps.clone()) {
                    shouldShowRationale = helper.shouldShowRationale(perm);
                    if (shouldShowRationale) {
                        break;
                    }
                }
                PermissionLog.getLogger().debug("RequestPermission , shouldShowRationale : " + shouldShowRationale);
                if (shouldShowRationale) {
                    String positiveButton = "允许";
                    String negativeButton = "拒绝";
                    String rationaleMessage = "应用根据实际使用需要，需要授权权限，以便于应用功能的正常使用和运行。";
                    helper.showRationaleDialog(rationaleMessage, positiveButton, negativeButton, -1, 257, ps.clone());
                } else {
                    helper.requestPermissions(257, ps.clone());
                }
            } else {
                // 已全部授权时，按全部授予（0）回传结果
                String[] granted = ps.clone();
                int[] grantResults = new int[granted.length];
                for (int i = 0; i < granted.length; i++) {
                    grantResults[i] = 0;
                }
                PermissionUtils.onRequestPermissionsResult(257, granted, grantResults, helper.target);
            }
        }
    }
}
