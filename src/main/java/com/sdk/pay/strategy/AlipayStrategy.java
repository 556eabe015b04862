/*
 * Pays through the Alipay SDK with the signed order string in payData, and maps its resultStatus
 * to the shared result codes.
 */
package com.sdk.pay.strategy;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.sdk.pay.models.OrderInfo;

import java.util.Map;

/**
 * 支付宝应用内支付：用后台签好的订单串调起支付宝
 */
public class AlipayStrategy extends AbstractStrategy {

    public AlipayStrategy(Activity activity, OrderInfo orderInfo, String payData) {
        super(activity, orderInfo, payData);
    }

    @Override
    protected void startPay() {
        Map<String, String> result = new PayTask(activity).payV2(payData, true);
        String status = result.get("resultStatus");
        // Only "9000" counts as success and only "6001" as cancel. Any other status, including a
        // missing one, reports -3 with the memo text appended.
        if ("9000".equals(status)) {
            sendResult(0, "支付成功");
        } else if ("6001".equals(status)) {
            sendResult(-4, "支付已取消");
        } else {
            sendResult(-3, "支付失败 : " + result.get("memo"));
        }
    }
}
