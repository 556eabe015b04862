/*
 * Runs one step of the splash-screen flow on the stored SplashActivity. Types 0 to 3 call its
 * shown, permission-result, agreement-accepted and enter-game methods in turn.
 */
package com.cynovia.project;

import com.sdk.author.ui.splash.SplashActivity;

public final class SplashTask implements Runnable {
    public final int type;
    public final SplashActivity activity;
    public SplashTask(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        int i = type;
        SplashActivity splashActivity = activity;
        switch (i) {
            case 0: {
                SplashActivity.onSplashShown(splashActivity);
                return;
            }
            case 1: {
                SplashActivity.onPermissionResult(splashActivity);
                return;
            }
            case 2: {
                SplashActivity.onAgreementAccepted(splashActivity);
                return;
            }
            case 3: {
                SplashActivity.enterGame(splashActivity);
                return;
            }
            // Any type outside 0 to 3 finishes the splash rather than failing.
            default: {
                SplashActivity.onSplashFinished(splashActivity);
                return;
            }
        }
    }
}
