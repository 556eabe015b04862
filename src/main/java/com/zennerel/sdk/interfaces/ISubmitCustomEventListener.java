/*
 * Two outcomes: onSuccess carries nothing, and onFailed carries a message.
 */
package com.zennerel.sdk.interfaces;

/**
 * Result of MergeSdk.submitCustomEvent.
 */
public interface ISubmitCustomEventListener {
    void onSuccess();

    void onFailed(String message);
}
