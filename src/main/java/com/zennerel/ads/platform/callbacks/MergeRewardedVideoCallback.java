package com.zennerel.ads.platform.callbacks;

import com.zennerel.ads.platform.models.MergeAdBean;

import java.util.List;

/**
 * Events of one rewarded video: loaded (or failed to load) for a group of ad beans, then opened,
 * clicked, rewarded and closed.
 */
public interface MergeRewardedVideoCallback {
    /**
     * Load events carry the unit id and a raw list of beans; the other events carry one bean.
     */
    void onAdLoaded(String mergeAdUnitId, List list);

    void onAdFailedToLoad(String mergeAdUnitId, List list, int code, String message);

    void onAdOpened(MergeAdBean bean);

    void onAdClicked(MergeAdBean bean);

    void onAdRewarded(MergeAdBean bean);

    void onAdClosed(MergeAdBean bean);

    void onError(MergeAdBean bean, int code, String message);
}
