/*
 * Both outcomes are posted to manager.activity's UI thread: success hands the data text and
 * orderInfo to TaskRunnable kind 1, and failure hands the message to RunnableDispatcher kind 2,
 * each also given this callback.
 */
package com.cynovia.project;

import com.faw.sdk.interfaces.callback.IApiCallback;
import com.sdk.pay.models.OrderInfo;

/**
 * 获取支付方式（sdk.pay.getPayState）的回调 : 成功后在界面线程上展示支付弹窗 , 失败则提示并回调支付失败
 */
public final class PayStateCallback implements IApiCallback {

    public final SdkManager manager;
    public final OrderInfo orderInfo;
    public final int kind;

    public PayStateCallback(SdkManager manager, OrderInfo orderInfo, int kind) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String data) {
        manager.activity.runOnUiThread(new TaskRunnable(1, data, this, orderInfo));
    }

    @Override
    public void onFailed(String message) {
        manager.activity.runOnUiThread(new RunnableDispatcher(2, this, message));
    }
}
