/*
 * One test against the ActivityHolder singleton. It shows a LoadingDialog with a dismiss listener
 * that records the size of the holder's dialog list, which proves the dialog was removed before
 * the listener ran. It then checks that release() dismisses the loading dialog.
 */
package com.cynovia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.garnelin.ui.loading.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 5aw UI manager keeps the dialogs it shows until they are dismissed, then hands the dismissal on;
 * release closes the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityHolderTest {

    @Test
    public void dismissedDialogLeavesTheHolderBeforeItsListenerRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the static instance makes getInstance build a fresh holder, so no dialogs or
        // activity are left over from another test.
        ActivityHolder.instance = null;
        ActivityHolder holder = ActivityHolder.getInstance();
        holder.init(activity);
        LoadingDialog dialog = new LoadingDialog(activity, "...");
        // A one-element array lets the lambda write a result, since it can only capture
        // effectively final locals; -1 means the listener never ran.
        int[] sizeSeenByListener = {-1};
        holder.showDialogWithListener(dialog, d -> sizeSeenByListener[0] = holder.dialogs.size());
        assertTrue(holder.dialogs.contains(dialog));

        dialog.dismiss();
        // Dialog delivers its dismiss listener through a message on the main looper, so the
        // listener has not run until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        // A size of 0 seen by the listener means the holder had already dropped the dialog.
        assertEquals(0, sizeSeenByListener[0]);
        assertFalse(holder.dialogs.contains(dialog));

        holder.loadingDialog = new LoadingDialog(activity, "...");
        holder.loadingDialog.show();
        // The reference is kept so the check does not depend on what release() does to the field.
        LoadingDialog loading = holder.loadingDialog;
        holder.release();
        assertFalse(loading.isShowing());
    }
}
