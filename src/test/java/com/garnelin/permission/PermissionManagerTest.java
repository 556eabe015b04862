/*
 * Drives the shared PermissionManager singleton against a Robolectric activity and records each
 * callback as a string in one list, so one comparison checks the whole order of outcomes. One test
 * feeds the manager a denial and then a grant under the system request's code, then grants the
 * permission in the shadow application and asks again. The other sets the rationale flag and
 * declines the dialog.
 */
package com.garnelin.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.garnelin.permission.interfaces.IPermissionCallback;
import com.garnelin.permission.manager.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A runtime permission request through PermissionManager: the system request goes out, a grant
 * reaches onPermissionsAccess and a denial onPermissionsRefused with the refused permissions;
 * a permission asked for before gets the rationale dialog, whose refusal is reported too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Callbacks append here in call order; a refusal includes the list it was given, so toString
     * shows the refused permission names.
     */
    private final List<String> results = new ArrayList<>();
    private final IPermissionCallback callback = new IPermissionCallback() {
        @Override
        public void onPermissionsAccess() {
            results.add("access");
        }

        @Override
        public void onPermissionsRefused(List<String> fails) {
            results.add("refused " + fails);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void requestIsGrantedOrDenied() {
        PermissionManager manager = PermissionManager.getInstance();
        manager.requestPermission(activity, callback, CAMERA);
        // Kept for the identity check at the end, because any new system request would replace it.
        Object request = shadowOf(activity).getLastRequestedPermission();
        // 257 is the code the manager sends with its system request, and the results below must
        // carry the same code.
        assertEquals(257, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, results.size());

        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so these two results add "refused
        // [android.permission.CAMERA]" and then "access".
        manager.onRequestPermissionsResult(257, CAMERA, new int[]{-1});
        manager.onRequestPermissionsResult(257, CAMERA, new int[]{0});
        // Once the shadow holds the permission, the next request adds the third entry, "access",
        // without a new system request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.requestPermission(activity, callback, CAMERA);

        assertEquals("[refused [android.permission.CAMERA], access, access]", results.toString());
        // Once granted, nothing more is asked of the system.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedRationaleIsReported() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionManager.getInstance().requestPermission(activity, callback, CAMERA);
        // The rationale dialog appears only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button declines the rationale; after idling, the single recorded outcome is
        // the refusal.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[refused [android.permission.CAMERA]]", results.toString());
    }
}
