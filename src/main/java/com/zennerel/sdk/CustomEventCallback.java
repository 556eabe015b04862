/*
 * Adapts the generic API callback to a custom-event listener. On success the message and the
 * response body are both dropped, and the listener's no-argument success is called. On failure the
 * message is passed through unchanged.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.ISubmitCustomEventListener;
import com.zennerel.sdk.interfaces.api.IApiCallback;

public final class CustomEventCallback implements IApiCallback {

    public final ISubmitCustomEventListener listener;

    public CustomEventCallback(ISubmitCustomEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        listener.onSuccess();
    }

    @Override
    public final void onFailed(String msg) {
        listener.onFailed(msg);
    }
}
