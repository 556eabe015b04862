/*
 * Callbacks for an ad closing, a reward with order ID and extension, or an error.
 */
package com.cyvatix.mergeSdk.merge.plugin.impl.ad;

/**
 * 旧版SDK广告回调接口。
 */
@Deprecated
public interface CpConcernedADListener {

    public void onClose();

    public void onRewarded(String orderId, String extension);

    public void onError(int selfError, String msg);

}
