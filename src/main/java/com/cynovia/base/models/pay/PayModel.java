/*
 * Holds one payment order as a plain bean that Gson maps to and from JSON through the
 * @SerializedName keys, and those keys, not the field names, are what incoming and outgoing JSON
 * must use. Gson ignores keys not declared here, so a payment JSON parsed into this class and
 * serialized again keeps only these fields, under these key names. Most values, price included,
 * are strings; the two counts and the ratio are ints.
 */
package com.cynovia.base.models.pay;

import com.google.gson.annotations.SerializedName;

public class PayModel {

    @SerializedName("cpOrder")
    private String cpOrder;
    @SerializedName("roleId")
    private String roleId;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("roleLevel")
    private String roleLevel;
    @SerializedName("roleVipLevel")
    private String roleVipLevel;
    @SerializedName("serverId")
    private String serverId;
    @SerializedName("serverName")
    private String serverName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productDesc")
    private String productDesc;
    /**
     * Starts at 1 rather than 0; the class has only the implicit no-argument constructor, so Gson
     * runs this initializer and a JSON object without "productNumber" leaves the value at 1. The
     * same holds for coinNumber below.
     */
    @SerializedName("productNumber")
    private int productNumber = 1;
    @SerializedName("coinNumber")
    private int coinNumber = 1;
    @SerializedName("notifyUrl")
    private String notifyUrl;
    /**
     * Kept as a string, so whatever format the sender uses, such as the number of decimal places,
     * passes through as sent, and nothing here checks that it is numeric.
     */
    @SerializedName("price")
    private String price;
    /**
     * The JSON key is "radio" while the field and its accessors say ratio; any producer or
     * consumer of the JSON must use "radio", and without that key the value stays 0.
     */
    @SerializedName("radio")
    private int ratio;
    @SerializedName("extension")
    private String extension;
    /**
     * Read from and written as "order_id", not "channelOrder".
     */
    @SerializedName("order_id")
    private String channelOrder;
    @SerializedName("usOrder")
    private String usOrder;
    @SerializedName("referer")
    private String referer;
    /**
     * The key is "payURL" with capitals, and Gson matches keys case-sensitively, so a lowercase
     * "payUrl" in incoming JSON is not matched and this stays null.
     */
    @SerializedName("payURL")
    private String payUrl;
    @SerializedName("payData")
    private String payData;

    /**
     * The accessors below only read or write their field, with no checks, so nulls and any numeric
     * values, zero or negative included, pass through unchanged.
     */
    public String getChannelOrder() {

        return channelOrder;
    }

    public int getCoinNumber() {

        return coinNumber;
    }

    public String getCpOrder() {

        return cpOrder;
    }

    public String getExtension() {

        return extension;
    }

    public String getNotifyUrl() {

        return notifyUrl;
    }

    public String getPayData() {

        return payData;
    }

    public String getPayUrl() {

        return payUrl;
    }

    public String getPrice() {

        return price;
    }

    public String getProductDesc() {

        return productDesc;
    }

    public String getProductId() {

        return productId;
    }

    public String getProductName() {

        return productName;
    }

    public int getProductNumber() {

        return productNumber;
    }

    public int getRatio() {

        return ratio;
    }

    public String getReferer() {

        return referer;
    }

    public String getRoleId() {

        return roleId;
    }

    public String getRoleLevel() {

        return roleLevel;
    }

    public String getRoleName() {

        return roleName;
    }

    public String getRoleVipLevel() {

        return roleVipLevel;
    }

    public String getServerId() {

        return serverId;
    }

    public String getServerName() {

        return serverName;
    }

    public String getUsOrder() {

        return usOrder;
    }

    public void setChannelOrder(String channelOrder) {

        this.channelOrder = channelOrder;
    }

    public void setCoinNumber(int coinNumber) {

        this.coinNumber = coinNumber;
    }

    public void setCpOrder(String cpOrder) {

        this.cpOrder = cpOrder;
    }

    public void setExtension(String extension) {

        this.extension = extension;
    }

    public void setNotifyUrl(String notifyUrl) {

        this.notifyUrl = notifyUrl;
    }

    public void setPayData(String payData) {

        this.payData = payData;
    }

    public void setPayUrl(String payUrl) {

        this.payUrl = payUrl;
    }

    public void setPrice(String price) {

        this.price = price;
    }

    public void setProductDesc(String productDesc) {

        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {

        this.productId = productId;
    }

    public void setProductName(String productName) {

        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {

        this.productNumber = productNumber;
    }

    /**
     * Sets the value that is serialized under "radio".
     */
    public void setRatio(int ratio) {

        this.ratio = ratio;
    }

    public void setReferer(String referer) {

        this.referer = referer;
    }

    public void setRoleId(String roleId) {

        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {

        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {

        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {

        this.roleVipLevel = roleVipLevel;
    }

    public void setServerId(String serverId) {

        this.serverId = serverId;
    }

    public void setServerName(String serverName) {

        this.serverName = serverName;
    }

    public void setUsOrder(String usOrder) {

        this.usOrder = usOrder;
    }

    /**
     * Uses field names rather than the JSON keys (channelOrder, not order_id) and is not valid
     * JSON, so it serves logs only; null fields print as null, and price and ratio appear without
     * quotes, unlike the other text fields.
     */
    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("PayModel{");
        sb.append("cpOrder='").append(cpOrder).append('\'');
        sb.append(", roleId='").append(roleId).append('\'');
        sb.append(", roleName='").append(roleName).append('\'');
        sb.append(", roleLevel='").append(roleLevel).append('\'');
        sb.append(", roleVipLevel='").append(roleVipLevel).append('\'');
        sb.append(", serverId='").append(serverId).append('\'');
        sb.append(", serverName='").append(serverName).append('\'');
        sb.append(", productId='").append(productId).append('\'');
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", productDesc='").append(productDesc).append('\'');
        sb.append(", productNumber=").append(productNumber);
        sb.append(", coinNumber=").append(coinNumber);
        sb.append(", notifyUrl='").append(notifyUrl).append('\'');
        sb.append(", price=").append(price);
        sb.append(", ratio=").append(ratio);
        sb.append(", extension='").append(extension).append('\'');
        sb.append(", channelOrder='").append(channelOrder).append('\'');
        sb.append(", usOrder='").append(usOrder).append('\'');
        sb.append(", referer='").append(referer).append('\'');
        sb.append(", payUrl='").append(payUrl).append('\'');
        sb.append(", payData='").append(payData).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
