package com.zennerel.sdk.interfaces.init;

/**
 * Result of MergeSdk.getInitExtensionInfo: the server's data as a string, or the failure text.
 */
public interface IInitExtensionInfoCallback {
    /**
     * data is handed over as a raw string for the caller to parse.
     */
    void onSuccess(String data);

    void onFailed(String message);
}
