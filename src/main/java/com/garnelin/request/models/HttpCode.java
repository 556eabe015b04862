package com.garnelin.request.models;

/**
 * Replaced by RequestCode, which has no callback-error case.
 */
@Deprecated
public enum HttpCode {

    REQUEST_SUCCESS,//请求成功
    REQUEST_FAILED,//请求失败
    /**
     * Callback method threw an exception.
     */
    REQUEST_CALLBACK_ERROR,//回调方法异常
}
