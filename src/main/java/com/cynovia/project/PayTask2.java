/*
 * Runs one of two payment steps for an order on an SdkManager, chosen by the mode given at
 * construction. Mode 0 finishes a payment: it closes the loading dialog, posts a UI action on the
 * current activity, and reports the CP order id to the channel listener unless the order is an
 * internal recharge. Any other mode shows a loading dialog and asks the server for the payment
 * state, and a PayStateCallback handles the reply.
 */
package com.cynovia.project;

import android.app.Activity;

import com.faw.sdk.utils.Logger;
import com.sdk.pay.models.OrderInfo;

import java.util.HashMap;

public final class PayTask2 implements Runnable {
    public final int mode;
    public final OrderInfo orderInfo;
    public final SdkManager payHandler;

    public PayTask2(SdkManager sdkManager, OrderInfo orderInfo, int m) {
        mode = m;
        payHandler = sdkManager;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        int mode;
        OrderInfo orderInfo;
        SdkManager paramHandler;
        mode = this.mode;
        orderInfo = this.orderInfo;
        paramHandler = this.payHandler;
        switch (mode) {
            case 0:
                paramHandler.getClass();
                ActivityHolder.getInstance().dismissLoadingDialog();
                ActivityHolder _this = ActivityHolder.getInstance();
                Activity activity = _this.activity;
                if (activity != null)
                    ShellUtils.runOnUi(_this, 0x1a, activity);
                // For internal recharges only a debug line is logged, and the channel listener is
                // not called.
                if (orderInfo.isInsideRecharge()) {
                    Logger.debug("\u5185\u90e8\u5145\u503c\uff0c\u4e0d\u9700\u8981\u56de\u8c03CP");
                } else {
                    paramHandler.channelListener.onPayResult(orderInfo.getCpOrderId());
                }
                return;
            default:
                paramHandler.getClass();
                ActivityHolder.getInstance().showLoading("\u6b63\u5728\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f...");
                ApiRequestManager requestManager = ApiRequestManager.getInstance();
                PayStateCallback supportHandler = new PayStateCallback(paramHandler, orderInfo, 19);
                requestManager.getClass();
                // Each call replaces the shared params with a new map, so values from earlier
                // requests are not sent again.
                requestManager.params = new HashMap<>();
                requestManager.params.put("username", SdkManager.getInstance().userAccount.getUserName());
                requestManager.params.put("price", orderInfo.getPrice());
                // The reply reaches supportHandler through ApiCallbackAdapter.
                requestManager.request2("sdk.pay.getPayState", requestManager.params, new ApiCallbackAdapter(supportHandler, 3));
                return;
            }
    }
}
