package com.zennerel.sdk.interfaces.share;

/**
 * Result of MergeSdk.showShare, reported by the share plugin through ShareProxy.
 */
public interface IShareCallback {
    void onSuccess();

    /**
     * code identifies the failure, and message is its readable text.
     */
    void onFailed(int code, String message);
}
