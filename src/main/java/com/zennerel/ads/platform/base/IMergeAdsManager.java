package com.zennerel.ads.platform.base;

import android.app.Activity;

import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;

/**
 * The ads platform: init with the mediation configs, then show rewarded videos.
 */
public interface IMergeAdsManager {
    /**
     * Per the interface contract, init comes before any rewarded video is shown.
     */
    void init(Activity activity, MergeAdsPlatformInitConfig config);

    void showRewardedVideoAd(Activity activity, MergeAdConfig config, MergeRewardedVideoCallback callback);
}
