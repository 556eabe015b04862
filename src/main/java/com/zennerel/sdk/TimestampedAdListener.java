/*
 * Wraps a game ad listener. Before forwarding a reward or a close, it stores the current time in
 * milliseconds under lastShowAdvertiseTime in the MergeSdk preferences. Errors are forwarded
 * without changing the stored time.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.sdk.common.utils.SharedPreferencesUtils;

public final class TimestampedAdListener implements ICpConcernedADListener {

    public final Activity activity;
    public final ICpConcernedADListener listener;

    public TimestampedAdListener(Activity activity, ICpConcernedADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onRewarded(String adNetworkId, String rewardData) {
        SharedPreferencesUtils.saveCacheData(activity, "MergeSdk", "lastShowAdvertiseTime", System.currentTimeMillis());
        listener.onRewarded(adNetworkId, rewardData);
    }

    @Override
    public final void onClose() {
        SharedPreferencesUtils.saveCacheData(activity, "MergeSdk", "lastShowAdvertiseTime", System.currentTimeMillis());
        listener.onClose();
    }

    @Override
    public final void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
