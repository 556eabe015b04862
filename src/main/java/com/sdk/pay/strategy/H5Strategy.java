/*
 * Pays through the library's WeChatH5Activity. startPay packs payType, payData and the backend
 * order id into a ReqParams, registers this strategy as the result listener and starts the
 * activity. onPayResult turns the returned RespParams into code 0 or -3.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.project.PayResultHandler;
import com.sdk.pay.models.OrderInfo;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;
import com.torvovio.core.activity.WeChatH5Activity;

/**
 * H5 支付：交给支付库的 WeChatH5Activity 打开支付页或跳转微信，回来后由它查询支付结果
 */
public class H5Strategy extends AbstractStrategy implements PayResultListener {
    /** "1" 在页面内加载支付页，"2" 直接跳转微信 */
    public final String payType;

    public H5Strategy(Activity activity, OrderInfo orderInfo, String payType, String payData) {
        super(activity, orderInfo, payData);
        this.payType = payType;
    }

    @Override
    protected void startPay() {
        ReqParams reqParams = new ReqParams();
        reqParams.payType = payType;
        reqParams.payData = payData;
        reqParams.orderNo = orderInfo.getOrderId();
        // This is a single shared slot, so the strategy that started last replaces any earlier
        // one. It is set before the activity starts.
        PayResultHandler.INSTANCE.listener = this;
        Intent intent = new Intent(activity, WeChatH5Activity.class).putExtra("payParams", reqParams);
        // startActivity is posted to the UI thread because startPay runs on the worker thread.
        activity.runOnUiThread(() -> activity.startActivity(intent));
    }

    @Override
    public void onPayResult(RespParams respParams) {
        // FAIL and UNKNOWN both fall through to -3, carrying errorMsg as the message.
        if (respParams.payStatus == PayStatus.SUCCESS) {
            sendResult(0, "支付成功");
        } else {
            sendResult(-3, respParams.errorMsg);
        }
    }
}
