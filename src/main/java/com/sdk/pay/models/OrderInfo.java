/*
 * Holds one payment order as a mutable bean filled in two stages. The nested Builder sets the
 * game-side fields: account, the game's order reference, price, server, role, product and
 * extension. The outer setters let later steps record the backend order id, the chosen payType and
 * the channel list. toString prints the account, ids, price, product and payment fields, and
 * leaves out server, role and extension.
 */
package com.sdk.pay.models;

import java.util.ArrayList;

/**
 * 一笔支付订单：游戏传来的订单内容，加上登录账号、支付方式和后台下单后的订单号
 */
public class OrderInfo {
    private String uid;
    private String userName;
    /**
     * Backend order number. It has a setter but no builder method, so it is filled in after the
     * order is placed. H5Strategy sends it as ReqParams.orderNo.
     */
    private String orderId;
    /**
     * The game's own order reference; FawPay fills it from the merge order id.
     */
    private String cpOrderId;
    /**
     * Kept as text; FawPay converts its price with String.valueOf before building.
     */
    private String price;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String productId;
    private String productName;
    private String extension;
    private boolean insideRecharge;
    private PayChannel payType;
    /**
     * getPayChannelList returns this stored list itself, not a copy, so changes made through it
     * show up here.
     */
    private ArrayList<PayChannel> payChannelList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getPrice() {
        return price;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isInsideRecharge() {
        return insideRecharge;
    }

    public PayChannel getPayType() {
        return payType;
    }

    public void setPayType(PayChannel payType) {
        this.payType = payType;
    }

    public ArrayList<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(ArrayList<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    @Override
    public String toString() {
        return "OrderInfo{uid=" + uid + ", userName=" + userName + ", orderId=" + orderId + ", cpOrderId=" + cpOrderId
                + ", price=" + price + ", productId=" + productId + ", productName=" + productName
                + ", insideRecharge=" + insideRecharge + ", payType=" + payType + ", payChannelList=" + payChannelList + "}";
    }

    /**
     * Each with* method writes straight into the one OrderInfo this builder created and returns
     * the builder for chaining. Fields that are never passed stay null.
     */
    public static class Builder {
        private final OrderInfo orderInfo = new OrderInfo();

        public Builder withUid(String uid) {
            orderInfo.uid = uid;
            return this;
        }

        public Builder withUserName(String userName) {
            orderInfo.userName = userName;
            return this;
        }

        public Builder withCpOrderId(String cpOrderId) {
            orderInfo.cpOrderId = cpOrderId;
            return this;
        }

        public Builder withPrice(String price) {
            orderInfo.price = price;
            return this;
        }

        public Builder withServerId(String serverId) {
            orderInfo.serverId = serverId;
            return this;
        }

        public Builder withServerName(String serverName) {
            orderInfo.serverName = serverName;
            return this;
        }

        public Builder withRoleId(String roleId) {
            orderInfo.roleId = roleId;
            return this;
        }

        public Builder withRoleName(String roleName) {
            orderInfo.roleName = roleName;
            return this;
        }

        public Builder withRoleLevel(String roleLevel) {
            orderInfo.roleLevel = roleLevel;
            return this;
        }

        public Builder withProductId(String productId) {
            orderInfo.productId = productId;
            return this;
        }

        public Builder withProductName(String productName) {
            orderInfo.productName = productName;
            return this;
        }

        public Builder withExtension(String extension) {
            orderInfo.extension = extension;
            return this;
        }

        /**
         * Returns that same instance rather than a copy. A with* call after build still changes
         * the order already handed out, and two build calls return one object.
         */
        public OrderInfo build() {
            return orderInfo;
        }
    }
}
