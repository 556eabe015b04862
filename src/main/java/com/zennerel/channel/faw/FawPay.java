/*
 * Turns a MergePayParams into an OrderInfo and hands it to SdkManager.pay. The merge order id
 * becomes cpOrderId, and the price is converted with String.valueOf. uid, userName and orderId are
 * not set here.
 */
package com.zennerel.channel.faw;

import com.cynovia.project.SdkManager;
import com.sdk.pay.models.OrderInfo;
import com.zennerel.sdk.channel.ChannelProxyPay;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

/**
 * 5aw 渠道的支付插件（type 2）: 把聚合 Sdk 的订单交给 5aw Sdk 的 SdkManager 支付
 */
public class FawPay extends ChannelProxyPay {

    @Override
    public void pay(MergePayParams payParams) {
        Logger.debug("5aw --> pay , " + payParams);
        // The server, role, product and extension values are copied across unchanged.
        SdkManager.getInstance().pay(new OrderInfo.Builder()
                .withCpOrderId(payParams.getMergeOrderId())
                .withPrice(String.valueOf(payParams.getPrice()))
                .withServerId(payParams.getServerId())
                .withServerName(payParams.getServerName())
                .withRoleId(payParams.getRoleId())
                .withRoleName(payParams.getRoleName())
                .withRoleLevel(payParams.getRoleLevel())
                .withProductId(payParams.getProductId())
                .withProductName(payParams.getProductName())
                .withExtension(payParams.getExtension())
                .build());
    }
}
