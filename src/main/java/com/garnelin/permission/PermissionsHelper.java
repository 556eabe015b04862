package com.garnelin.permission;

import androidx.fragment.app.FragmentManager;

/**
 * Support helper written against a host field and a direct request: requests go straight to the
 * host, and the rationale dialog to the host's FragmentManager.
 */
public abstract class PermissionsHelper extends BaseSupportPermissionHelper {

    /**
     * The same object passed to super, exposed for subclasses.
     */
    public final Object mHost;

    public PermissionsHelper(Object host) {
        super(host);
        mHost = host;
    }

    public abstract FragmentManager getFragmentManager();

    public abstract void directRequestPermissions(int requestCode, String... permissions);

    /**
     * Goes straight to the host, with no rationale step in between.
     */
    @Override
    public void requestPermissions(int requestCode, String... perms) {
        directRequestPermissions(requestCode, perms);
    }

    /**
     * The rationale dialog uses the host's own FragmentManager, not a child one.
     */
    @Override
    public FragmentManager getChildFragmentManager2() {
        return getFragmentManager();
    }
}
