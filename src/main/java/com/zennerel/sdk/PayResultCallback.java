/*
 * Reports a channel payment outcome to the game listener on the UI thread, passing the pay order
 * id captured at construction. The success reply and the failure reply lead to the same
 * onPayResult call and the same log line. The listener therefore learns only that the flow ended,
 * not how.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

public final class PayResultCallback implements IApiCallback {

    public final MergeManager manager;
    public final String payOrderId;

    public PayResultCallback(MergeManager manager, String payOrderId) {
        this.manager = manager;
        this.payOrderId = payOrderId;
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        manager.getGameActivity().runOnUiThread(() -> {
            Logger.burialPoint("Sdk回调 " + "onPayResult");
            manager.mergeListener.onPayResult(payOrderId);
            Logger.log("聚合回调外部平台渠道支付成功 , 具体的支付结果以服务端交互为准");
        });
    }

    @Override
    public final void onFailed(String msg) {
        manager.getGameActivity().runOnUiThread(() -> {
            Logger.burialPoint("Sdk回调 " + "onPayResult");
            manager.mergeListener.onPayResult(payOrderId);
            Logger.log("聚合回调外部平台渠道支付成功 , 具体的支付结果以服务端交互为准");
        });
    }
}
