/*
 * Runs one channel's payment. pay starts a new thread with a RunnableDispatcher2 built from 15 and
 * this strategy, and subclasses implement startPay. sendResult posts a PayStatusTask onto the
 * activity's UI thread. The static notifyResult sends code 0 to SdkManager.onPayResult with the
 * order, and every other code to SdkManager.onResult with the message.
 */
package com.sdk.pay.strategy;

import android.app.Activity;

import com.cynovia.project.PayStatusTask;
import com.cynovia.project.RunnableDispatcher2;
import com.cynovia.project.SdkManager;
import com.sdk.pay.models.OrderInfo;

/**
 * 一个支付渠道的支付过程：在工作线程上调起渠道，结果回到界面线程交给 SdkManager
 * （0 成功，-3 失败，-4 取消）
 */
public abstract class AbstractStrategy {
    public final Activity activity;
    public final OrderInfo orderInfo;
    /** 后台下单返回的支付数据（支付宝订单串、H5 支付链接等） */
    public final String payData;

    protected AbstractStrategy(Activity activity, OrderInfo orderInfo, String payData) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.payData = payData;
    }

    public void pay() {
        new Thread(new RunnableDispatcher2(15, this)).start();
    }

    /** 调起渠道支付，在工作线程上运行 */
    protected abstract void startPay();

    protected void sendResult(int code, String msg) {
        activity.runOnUiThread(new PayStatusTask(code, 4, this, msg));
    }

    /**
     * Static entry point that calls the strategy's startPay on whatever thread invokes it.
     */
    public static void runDeferred(AbstractStrategy strategy) {
        strategy.startPay();
    }

    public static void notifyResult(AbstractStrategy strategy, int code, String msg) {
        if (code == 0) {
            SdkManager.getInstance().onPayResult(strategy.orderInfo);
        } else {
            SdkManager.getInstance().onResult(code, msg);
        }
    }
}
