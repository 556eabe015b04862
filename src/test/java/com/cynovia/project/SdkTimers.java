package com.cynovia.project;

/** Stops what a 5aw login leaves scheduled (the heartbeat, the float ball's edge animation), so that it can't reach the next test. */
public final class SdkTimers {
    private SdkTimers() {
    }

    public static void stop() {
        FloatViewManager2 floats = FloatViewManager2.instance;
        if (floats != null) {
            if (floats.animFuture != null) {
                floats.animFuture.cancel(true);
            }
            if (floats.view != null) {
                floats.view.clearAnimation();
            }
            FloatViewManager2.instance = null;
        }
        SdkManager sdk = SdkManager.instance;
        if (sdk != null && sdk.scheduledFuture != null) {
            sdk.scheduledFuture.cancel(true);
        }
    }
}
