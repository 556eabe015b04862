/*
 * Result callback for API requests: an error text on failure, or a URL and result text on success.
 */
package com.zennerel.sdk.interfaces.api;

public interface IApiCallback {
    void onFailed(String errorInfo);

    void onSuccess(String url, String resultString);
}
