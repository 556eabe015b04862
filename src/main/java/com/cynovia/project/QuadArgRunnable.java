package com.cynovia.project;

import android.app.Activity;

import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.sdk.utils.Logger;

/**
 * AdManager's rewarded-video call, run on the UI thread (kind 2, the one kind it posts).
 */
public final class QuadArgRunnable implements Runnable {
    public final AdManager adManager;
    public final MergeAdConfig request;
    public final Activity activity;
    public final MergeRewardedVideoCallback callback;

    public QuadArgRunnable(int kind, AdManager adManager, MergeAdConfig request, Activity activity, MergeRewardedVideoCallback callback) {
        this.adManager = adManager;
        this.request = request;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // With no ads plugin loaded the call is dropped, as in init.
        IMergeAdsManager ads = adManager.delegate;
        // delegate is read once into a local, so the null check and the call use the same plugin
        // even if the field changes.
        if (ads != null) {
            Logger.log("Plugin Advertise --> 调用渠道showRewardedVideoAd , Config : " + request);
            // Results reach the caller only through this callback. When no plugin is loaded, the
            // callback is never called.
            ads.showRewardedVideoAd(activity, request, callback);
        }
    }
}
