/*
 * Rebuilds a complete payment request from an order detail reply: product, role, server, amount,
 * quantity, ratio, extensions and notify URL come from the server, while the order ID is the one
 * given to the constructor. The filled parameters go to MergeManager.pay2, and any failure while
 * reading the reply goes to onFailed, which reports error 404104, the same code PayOrderCallback
 * uses.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import org.json.JSONObject;

public final class PayOrderDetailCallback implements IApiCallback {

    public final MergeManager manager;

    public final MergePayParams payParams;

    /**
     * Set by the caller; no order ID is read from the reply.
     */
    public final String orderId;

    public PayOrderDetailCallback(MergeManager manager, MergePayParams payParams, String orderId) {
        this.manager = manager;
        this.payParams = payParams;
        this.orderId = orderId;
    }

    @Override
    public void onFailed(String reason) {
        this.manager.onResult(404104, "获取订单失败 , "+ reason);
    }

    @Override
    public void onSuccess(String url, String result) {
        try {
            // Pay channel IDs here also replace those from initialization, defaulting to 0 and "0"
            // when absent.
            JSONObject resultData = new JSONObject(result);

            // 设置 支付渠道
            this.manager.channelConfig.setPayChannelId(resultData.optInt("sdkChannelID", 0));
            // 设置 支付子渠道
            this.manager.channelConfig.setPaySubChannelId(resultData.optString("subChannelId", "0"));

            // Extension
            String extension = resultData.optString("extension");
            // money is divided by 100 below, so "600" gives 6.0f; nums and ratio must be integer
            // strings, and a missing key gives an empty string that parseInt rejects, abandoning
            // the payment through onFailed.
            String usExtension = resultData.optString("usExtension");

            // 角色 ID
            String roleId = resultData.optString("roleID");
            // 角色名字
            String roleName = resultData.optString("roleName");
            // 角色等级
            String roleLevel = resultData.optString("roleLevel");
            // 区服ID
            String serverId = resultData.optString("serverID");
            // 区服名字
            String serverName = resultData.optString("serverName");
            // 商品ID
            String productId = resultData.optString("productID");
            // 商品名字
            String productName = resultData.optString("productName");
            // 支付级别
            String payLevel = resultData.optString("payLevel");
            // 支付金额
            // 分转换为元
            float price = Float.parseFloat(resultData.optString("money")) / 100f;
            // 购买数量
            int buyNum = Integer.parseInt(resultData.optString("nums"));
            // 平台币比率
            int ratio = Integer.parseInt(resultData.optString("ratio"));
            // 支付回调地址
            String notifyUrl = new String(Base64.decode(resultData.optString("notifyUrl")));

            // payParams is written only after every field has parsed, so a parse failure leaves it
            // untouched.
            payParams.setMergeOrderId(this.orderId);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setPrice(price);
            payParams.setBuyNum(buyNum);
            payParams.setRoleId(roleId);
            payParams.setRoleName(roleName);
            payParams.setRoleLevel(roleLevel);
            payParams.setServerId(serverId);
            payParams.setServerName(serverName);
            payParams.setRatio(ratio);
            payParams.setPayLevel(payLevel);
            payParams.setExtension(extension);
            payParams.setUsExtension(usExtension);
            payParams.setPayNotifyUrl(notifyUrl);

            // 调用支付
            MergeManager.pay2(this.manager, payParams);

        } catch (Exception e) {
            Logger.error(e);
            onFailed(e.getMessage());
        }
    }
}
