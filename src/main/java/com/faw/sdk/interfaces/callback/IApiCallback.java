package com.faw.sdk.interfaces.callback;

/**
 * 5aw 接口请求结果回调：成功时传回 data 的 JSON 文本，失败时传回服务端消息
 */
public interface IApiCallback {

    /**
     * PayStateCallback moves both results onto the UI thread itself.
     */
    void onSuccess(String data);

    void onFailed(String message);
}
