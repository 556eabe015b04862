/*
 * Adapts permission requests to a support-library Fragment host. Each override casts the stored
 * target to Fragment and hands off to the Fragment's own request, rationale-check and
 * child-manager calls. Requests and rationale checks are logged first, and the Context comes from
 * the hosting activity.
 */
package com.garnelin.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

public final class FragmentPermissionHelper extends BaseSupportPermissionHelper {

    public FragmentPermissionHelper(@NonNull Fragment host) {
        super(host);
    }

    @Override
    public final void requestPermissions(int requestCode, String... perms) {
        PermissionLog.getLogger().debug("SupportFragmentPermissionHelper --> directRequestPermissions , " + Arrays.toString(perms));
        ((Fragment) target).requestPermissions(perms, requestCode);
    }

    @Override
    public final FragmentManager getChildFragmentManager2() {
        return ((Fragment) target).getChildFragmentManager();
    }

    @Override
    public final boolean shouldShowRationale(@NonNull String perm) {
        PermissionLog.getLogger().debug("AppCompatActivityPermissionsHelper --> shouldShowRequestPermissionRationale , " + perm);
        return ((Fragment) target).shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public final Context getContext() {
        // getActivity() returns null while the fragment is not attached, so callers get a null
        // Context in that state.
        return ((Fragment) target).getActivity();
    }
}
