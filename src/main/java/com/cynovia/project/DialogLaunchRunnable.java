/*
 * When run, builds a new dialog on the captured activity and shows it, so each run creates its own
 * dialog instance.
 */
package com.cynovia.project;

import android.app.Activity;

import com.zennerel.sdk.ui.exit.ExitGameDialog;
import com.zennerel.sdk.ui.logout.LogoutDialog;

public final class DialogLaunchRunnable implements Runnable {
    public final Activity activity;
    public final int dialogType;

    public DialogLaunchRunnable(Activity activity, int dialogType) {
        this.dialogType = dialogType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity host = this.activity;
        // Only type 0 opens the logout dialog; every other value opens the exit dialog.
        switch(this.dialogType) {
            case 0:
                (new LogoutDialog(host)).show();
                return;
            default:
                (new ExitGameDialog(host)).show();
        }
    }
}
