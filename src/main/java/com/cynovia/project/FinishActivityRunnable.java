/*
 * Runnable that finishes its Activity when run; both switch branches call finish(), so the mode
 * value has no effect on the outcome.
 */
package com.cynovia.project;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final int mode;
    public final Activity activity;

    public FinishActivityRunnable(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }

}
