/*
 * Turns the server's order reply into payment parameters and starts payment through
 * MergeManager.pay2; any failure while reading the reply goes to onFailed, which reports error
 * 404104.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import org.json.JSONObject;

public final class PayOrderCallback implements IApiCallback {

    public final MergeManager manager;

    public final MergePayParams payParams;

    public PayOrderCallback(MergeManager manager, MergePayParams payParams) {
        this.manager = manager;
        this.payParams = payParams;
    }

    @Override
    public void onFailed(String reason) {
        this.manager.onResult(404104, "获取订单失败 , "+ reason);
    }

    @Override
    public void onSuccess(String url, String result) {
        try {
            // Pay channel IDs from this reply replace those set at initialization, defaulting to 0
            // and "0" when absent.
            JSONObject resultData = new JSONObject(result);

            // 设置 支付渠道ID
            this.manager.channelConfig.setPayChannelId(resultData.optInt("sdkChannelID", 0));
            // 设置 支付子渠道ID
            this.manager.channelConfig.setPaySubChannelId(resultData.optString("subChannelId", "0"));

            String orderId = resultData.optString("orderID");
            String extension = resultData.optString("extension");
            String usExtension = resultData.optString("usExtension");

            // notifyUrl arrives as Base64 and is stored decoded.
            String notifyUrl = new String(Base64.decode(resultData.optString("notifyUrl")));
            // 分转换为元
            float price = Float.parseFloat(resultData.optString("money")) / 100f;

            // money is in hundredths, so "1999" gives 19.99f; a missing money field is an empty
            // string, which parseFloat rejects, ending in onFailed.
            payParams.setPrice(price);
            payParams.setMergeOrderId(orderId);
            payParams.setExtension(extension);
            payParams.setUsExtension(usExtension);
            payParams.setPayNotifyUrl(notifyUrl);
            // currentUser must already be set by a login; a null user throws here and is reported
            // through onFailed.
            payParams.setUserName(this.manager.currentUser.getUserName());

            // 调用支付
            MergeManager.pay2(this.manager, payParams);

        } catch (Exception e) {
            Logger.error(e);
            onFailed(e.getMessage());
        }
    }

}
