package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay app-pay SDK's PayTask (alipaysdk-android, not served by a registry). It pays
 * nothing: payV2 answers "6001" (the user left without paying) unless a test's own call has set
 * {@link #userPays}, then "9000" with the order's out_trade_no echoed back in the result.
 */
public class PayTask {
    public static volatile boolean userPays;

    public PayTask(Activity activity) {
    }

    /** orderInfo is the signed order string the merchant's backend made (key=value pairs joined by '&'). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // showPayLoading is ignored; the real SDK shows a loading view for true.
        Map<String, String> result = new HashMap<>();
        if (userPays) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + outTradeNo(orderInfo) + "\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    private static String outTradeNo(String orderInfo) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                return pair.substring("out_trade_no=".length());
            }
        }
        return "";
    }
}
