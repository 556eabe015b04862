/*
 * Bridges a request-library callback to an IApiCallback: each outcome is logged with the tag and
 * the request code, and the code is then dropped before forwarding.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.utils.Logger;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

/**
 * 请求回调结果
 */
public final class DebugRequestCallback implements IRequestCallback {

    public final String tag;
    public final IApiCallback callback;

    public DebugRequestCallback(String tag, IApiCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestCode requestCode, String msg, String result) {
        Logger.debug(this.tag + " Request Success Code : " + requestCode + " , Data : " + result);
        // callback is used without a null check, so it must be non-null for either outcome.
        this.callback.onSuccess(msg, result);
    }

    @Override
    public void onFailed(RequestCode requestCode, String error) {
        Logger.debug(this.tag + " Request Failed Code : " + requestCode + " , Message : " + error);
        // Only the error text reaches the caller. Code-specific handling is lost.
        this.callback.onFailed(error);
    }

}
