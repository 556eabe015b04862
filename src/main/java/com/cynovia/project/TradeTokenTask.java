/*
 * Reads the token from msp_prefs under the key the request's LogBuffer builds for
 * "pref_trade_token", the same scoping StringUtils2 uses for its entries.
 */
package com.cynovia.project;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * 读取这次支付调用保存的 trade token（MspUtils.saveTradeToken），给设备号与设备标识所在的 UA 使用
 */
public final class TradeTokenTask implements Callable<String> {

    public final PaymentRequest request;
    public final Context context;
    public final String deviceId;
    public final String deviceTag;

    public TradeTokenTask(PaymentRequest request, Context context, String deviceId, String deviceTag) {
        this.request = request;
        this.context = context;
        this.deviceId = deviceId;
        this.deviceTag = deviceTag;
    }

    @Override
    public String call() {
        // A null context or request gives null, the same result as a missing token, so callers
        // can't tell the two apart.
        if (context == null || request == null) {
            return null;
        }
        return context.getSharedPreferences("msp_prefs", Context.MODE_PRIVATE)
                .getString(request.logBuffer.buildKey("pref_trade_token"), null);
    }
}
