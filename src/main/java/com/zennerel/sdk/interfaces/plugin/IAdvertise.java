/*
 * Contract for an ad plugin: init receives an activity with the ad platform's init config, and
 * showRewardedVideoAd shows an ad for an order id and reports to the listener.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;

public interface IAdvertise {

    void init(Activity activity, MergeAdsPlatformInitConfig adsPlatformInitConfig);

    void showRewardedVideoAd(Activity activity, MergeAdConfig adConfig, String orderId, ICpConcernedADListener mergeADListener);
}
