/*
 * Adapts the IApiCallback interface onto an IHttpCallback: success is reported as REQUEST_SUCCESS
 * and failure as REQUEST_FAILED. No finer status detail is available to carry across.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.garnelin.request.interfaces.callback.IHttpCallback;
import com.garnelin.request.models.HttpCode;

/**
 * Http 回调适配器 <br />
 * 将 IHttpCallback 回调 转换成 IApiCallback 回调
 */
public final class HttpCallbackAdapter implements IApiCallback {

    /**
     * Must be non-null, because both callbacks call it without a check.
     */
    public final IHttpCallback httpCallback;

    public HttpCallbackAdapter(IHttpCallback httpCallback) {
        this.httpCallback = httpCallback;
    }

    @Override
    public void onSuccess(String msg, String result) {
        this.httpCallback.onSuccess(HttpCode.REQUEST_SUCCESS, msg, result);
    }

    @Override
    public void onFailed(String error) {
        this.httpCallback.onFailed(HttpCode.REQUEST_FAILED, error);
    }

}
