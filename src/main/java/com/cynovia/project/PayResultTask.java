/*
 * Runnable that forwards a pay result string to the merge listener of the MergeManager held by the
 * callback, logging a burial point before the call and a note after it. The same steps run
 * whatever the action value.
 */
package com.cynovia.project;

import com.zennerel.sdk.PayResultCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

public final class PayResultTask implements Runnable {
    public final int action;
    public final PayResultCallback manager;
    public final String payResult;

    public PayResultTask(PayResultCallback switchPlugin, String result, int action) {
        this.action = action;
        this.manager = switchPlugin;
        this.payResult = result;
    }

    @Override
    public void run() {
        if (action != 0) {
            // getClass() here forces a NullPointerException when manager is null, before any
            // logging happens.
            manager.getClass();
            Logger.burialPoint("Sdk回调 onPayResult");
            ((MergeManager) manager.manager).mergeListener.onPayResult(payResult);
            Logger.log("聚合回调外部平台渠道支付成功 , 具体的支付结果以服务端交互为准");
            return;
        } else {
            manager.getClass();
            Logger.burialPoint("Sdk回调 onPayResult");
            ((MergeManager) manager.manager).mergeListener.onPayResult(payResult);
            Logger.log("聚合回调外部平台渠道支付成功 , 具体的支付结果以服务端交互为准");
        }
    }
}
