/*
 * Settings for the real-name dialog; operation type and order are fixed at construction, while
 * display type is set afterwards and stays 0 until setDisplayType is called.
 */
package com.faw.sdk.models.ui.realname;

import com.faw.sdk.models.operation.RealNameOperationType;
import com.sdk.pay.models.OrderInfo;

/**
 * 实名认证弹窗的配置：触发场景，显示类型（1 必须认证 , 2 仅展示一次），支付时的订单
 */
public class RealNameConfig {

    private final RealNameOperationType operationType;
    private final OrderInfo orderInfo;
    private int displayType;

    public RealNameConfig(RealNameOperationType operationType) {
        // Delegates with a null order, for cases that involve no payment.
        this(operationType, null);
    }

    public RealNameConfig(RealNameOperationType operationType, OrderInfo orderInfo) {
        this.operationType = operationType;
        this.orderInfo = orderInfo;
    }

    public RealNameOperationType getOperationType() {
        return operationType;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
