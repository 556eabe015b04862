/*
 * Forwards the result of the init-extension request to its callback. On success only the raw
 * response body goes on and the message is dropped. On failure the message is passed on unchanged.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.interfaces.init.IInitExtensionInfoCallback;

public final class InitExtensionCallback implements IApiCallback {

    public final IInitExtensionInfoCallback callback;

    public InitExtensionCallback(IInitExtensionInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        callback.onSuccess(rsp);
    }

    @Override
    public final void onFailed(String msg) {
        callback.onFailed(msg);
    }
}
