/*
 * Abstract base that holds the host object and picks a concrete helper for it. Both static create
 * methods choose by platform level and host type. Below Android 6.0 (API 23, M), a
 * LowApiPermissionHelper is returned for either host. Otherwise activities get an AppCompat or
 * plain helper, and fragments get FragmentPermissionHelper. Subclasses cast target back to the
 * host type they were built for.
 */
package com.garnelin.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class PermissionHelper {
    /**
     * Host given at construction; when built through create it is the Activity or Fragment passed
     * in.
     */
    public final Object target;

    public PermissionHelper(Object t) {
        target = t;
    }

    public abstract void requestPermissions(int requestCode, @NonNull String... perms);

    public abstract boolean shouldShowRationale(@NonNull String perm);

    public abstract Context getContext();

    public abstract void showRationaleDialog(@NonNull String rationaleMessage,
                                             @Nullable String positiveButtonText,
                                             @Nullable String negativeButtonText,
                                             @StyleRes int theme,
                                             int requestCode,
                                             @NonNull String... perms);

    @NonNull
    public static PermissionHelper create(@NonNull Activity host) {
        // Example: on API 21 any host takes this branch; on API 23 or later an AppCompatActivity
        // gets the AppCompat variant and any other activity the plain one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LowApiPermissionHelper(host);
        } else if (host instanceof AppCompatActivity) {
            return new AppCompatActivityPermissionHelper((AppCompatActivity) host);
        } else {
            return new ActivityPermissionHelper(host);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @NonNull
    public static PermissionHelper create(@NonNull Fragment host) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LowApiPermissionHelper(host);
        } else {
            return new FragmentPermissionHelper(host);
        }
    }


}
