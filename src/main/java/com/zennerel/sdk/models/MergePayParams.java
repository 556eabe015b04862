/*
 * Holds one purchase request: product, price and quantity fields, the buyer's server and role, and
 * order, notify-address, channel and cooperation strings. An instance initializer sets all
 * twenty-two fields before the empty constructor body runs, so a new object holds no nulls.
 * Strings start as "", price, ratio, buyNum and coinNum start at 1, and productType starts at 0.
 * The setters overwrite without any check, so a caller can still store null or zero later.
 * toString lists every field and reads price and ratio through their getters.
 */
package com.zennerel.sdk.models;

/**
 * 支付参数
 */
public class MergePayParams {
    /**
     * 商品id
     * <p>
     * 不传默认为空
     */
    private String productId;
    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品描述
     */
    private String productDesc;

    /**
     * 商品类型
     */
    private int productType;

    /**
     * 商品单价 单位元
     * <p>
     * 传参必填
     */
    private float price;
    /**
     * 价格比例
     * <p>
     * 传参默认1
     */
    private int ratio;
    /**
     * 购买数量
     * <p>
     * 传参默认1
     */
    private int buyNum;

    /**
     * 商品游戏内价格
     * <p>
     * 传参默认1
     */
    private int coinNum;

    /**
     * 游戏服务器ID
     */
    private String serverId;
    /**
     * 游戏服务器名称
     */
    private String serverName;
    /**
     * 游戏角色ID
     */
    private String roleId;
    /**
     * 游戏角色名称
     */
    private String roleName;
    /**
     * 游戏角色等级
     */
    private String roleLevel;

    /**
     * 通知支付结果的回调地址
     */
    private String payNotifyUrl;

    /**
     * vip等级
     */
    private String vip;

    /**
     * 支付等级
     */
    private String payLevel;

    /**
     * 订单号
     */
    private String orderId;

    /***
     * merge内部订单号
     */
    private String mergeOrderId;
    /**
     * 渠道需要的扩展参数
     */
    private String extension;

    /***
     * 渠道登录用户名
     */
    private String userName;

    /**
     * 美服需要的扩展字段
     */
    private String usExtension;

    /**
     * 支付合作方
     */
    private String payCooperation;

    /**
     * Each getter returns the stored value directly. The numeric fields are primitives, so one
     * that was never set reads as its initializer default, not as null.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public String getMergeOrderId() {
        return mergeOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayCooperation() {
        return payCooperation;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    /**
     * Returns the float as stored. An untouched request reads 1.0, and a value such as 0.99 is
     * held as the nearest float, so convert with care when an exact decimal string or a count of
     * cents is needed.
     */
    public float getPrice() {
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

    public int getProductType() {
        return productType;
    }

    public int getRatio() {
        return ratio;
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

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUsExtension() {
        return usExtension;
    }

    public String getUserName() {
        return userName;
    }

    public String getVip() {
        return vip;
    }

    /**
     * Nothing here ties buyNum, ratio, price and coinNum to one another. Each setter changes only
     * its own field, so callers must keep them consistent.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMergeOrderId(String mergeOrderId) {
        this.mergeOrderId = mergeOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayCooperation(String payCooperation) {
        this.payCooperation = payCooperation;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    /**
     * Any float is stored, including zero or a negative amount; the default of 1 applies only
     * until this is called.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * A null passed here replaces the "" default, so after this call the field may be null even
     * though a new object never starts that way.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUsExtension(String usExtension) {
        this.usExtension = usExtension;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    {
        productId = "";
        productName = "";
        productDesc = "";
        // productType is the only numeric field that starts at 0; every other numeric field starts
        // at 1.
        productType = 0;
        // With these defaults, a request that sets only productId describes one unit at price 1,
        // ratio 1 and coinNum 1.
        price = 1f;
        ratio = 1;
        buyNum = 1;
        coinNum = 1;
        serverId = "";
        serverName = "";
        roleId = "";
        roleName = "";
        roleLevel = "";
        payNotifyUrl = "";
        vip = "";
        payLevel = "";
        orderId = "";
        mergeOrderId = "";
        extension = "";
        userName = "";
        usExtension = "";
        payCooperation = "";
    }

    /**
     * The body is empty because all defaults come from the initializer block, which Java runs on
     * each construction before this body.
     */
    public MergePayParams() {
    }

    @Override
    public String toString() {
        // Numbers print unquoted and strings print quoted, so a fresh instance shows productId='',
        // productType=0, price=1.0, ratio=1, buyNum=1 and so on.
        return "MergePayParams{" +
            "productId='" + productId + '\'' +
            ", productName='" + productName + '\'' +
            ", productDesc='" + productDesc + '\'' +
            ", productType=" + productType +
            ", price=" + getPrice() +
            ", ratio=" + getRatio() +
            ", buyNum=" + buyNum +
            ", coinNum=" + coinNum +
            ", serverId='" + serverId + '\'' +
            ", serverName='" + serverName + '\'' +
            ", roleId='" + roleId + '\'' +
            ", roleName='" + roleName + '\'' +
            ", roleLevel='" + roleLevel + '\'' +
            ", payNotifyUrl='" + payNotifyUrl + '\'' +
            ", vip='" + vip + '\'' +
            ", payLevel='" + payLevel + '\'' +
            ", orderId='" + orderId + '\'' +
            ", mergeOrderId='" + mergeOrderId + '\'' +
            ", extension='" + extension + '\'' +
            ", userName='" + userName + '\'' +
            ", usExtension='" + usExtension + '\'' +
            ", payCooperation='" + payCooperation + '\'' +
            '}';
    }
}
