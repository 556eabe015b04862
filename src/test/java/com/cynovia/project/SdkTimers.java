package com.cynovia.project;

/**
 * What a 5aw login leaves scheduled (the heartbeat, the float ball's edge animation) outlives the
 * test that logged in; tests stop it here so it can't run in a later test's looper.
 */
public final class SdkTimers {

    private SdkTimers() {
    }

    public static void stop() {
        FloatViewManager2 ball = FloatViewManager2.instance;
        if (ball != null) {
            if (ball.animFuture != null) {
                // cancel(false) lets a running tick finish but stops every later one.
                ball.animFuture.cancel(false);
            }
            if (ball.view != null) {
                ball.view.clearAnimation();
            }
            // Cleared so the next test builds a new ball.
            FloatViewManager2.instance = null;
        }
        // The heartbeat left by the login.
        if (SdkManager.instance != null && SdkManager.instance.scheduledFuture != null) {
            SdkManager.instance.scheduledFuture.cancel(false);
        }
    }
}
