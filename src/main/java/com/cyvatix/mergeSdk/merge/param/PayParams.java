/*
 * Carries one purchase request as a mutable bean: product, price and quantity, server and role,
 * order identifiers, a notify address and free-form extension strings. Each string field starts
 * empty rather than null, productType starts as "0", and the four numeric fields start at 1. A
 * partly filled object therefore serialises without nulls unless a setter stores one. toString
 * renders all twenty-one fields as one JSON object.
 */
package com.cyvatix.mergeSdk.merge.param;

import com.zennerel.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PayParams{
	/**
	 * Leaves every field at its declared default, so no setter call is needed before toString.
	 */
	@Deprecated
	public PayParams() {}

	/**
	 * 属性，商品ID
	 */
	private String productID = "";
	/**
	 * 属性，商品名称
	 */
	private String productName = "";
	/**
	 * 属性，商品描述
	 */
	private String productDesc = "";
	/**
	 * 属性，商品类别，默认"0"
	 */
	private String productType = "0";
	/**
	 * 属性，商品单价
	 */
	private float price = 1;
	/**
	 * 属性，兑换比率
	 */
	private int ratio = 1;
	/**
	 * 属性，购买商品个数
	 */
	private int buyNum = 1;
	/**
	 * 属性，购买商品产⽣的游戏币数量
	 */
	private int coinNum = 1;
	/**
	 * 属性，区服ID
	 */
	private String serverID = "";
	/**
	 * 属性，区服名称
	 */
	private String serverName = "";
	/**
	 * 属性，游戏内角色ID
	 */
	private String roleID = "";
	/**
	 * 属性，游戏内角色名称
	 */
	private String roleName = "";
	/**
	 * 属性，游戏内角色等级
	 */
	private String roleLevel = "";
	/**
	 * 服务器回调地址
	 */
	private String payNotifyUrl = "";
	/**
	 * 属性，游戏内VIP等级
	 */
	private String vip = "";
	/**
	 * 属性，付费档次
	 */
	private String payLevel = "";
    /**
     * 属性，订单ID
     */
    private String orderID = "";
    /**
     * 聚合订单ID
     */
    private String mergeOrderID = "";
	/**
	 * 扩展字段
	 */
	private String extension = "";
	/**
	 * 用户名
	 */
	private String userName = "";

	/**
	 * 附加扩展字段
	 */
	private String usExtension = "";

	public int getBuyNum() {
		return buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getExtension() {
		return extension;
	}

	public String getMergeOrderID() {
		return mergeOrderID;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getPayLevel() {
		return payLevel;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public float getPrice() {
		return price;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public int getRatio() {
		return ratio;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerID() {
		return serverID;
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
	 * Stored as given; the shown code ties buyNum to none of price, ratio or coinNum.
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

	public void setMergeOrderID(String mergeOrderID) {
		this.mergeOrderID = mergeOrderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setPayLevel(String payLevel) {
		this.payLevel = payLevel;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	/**
	 * There is no range check, so zero, negative or NaN prices are stored as given.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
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

	@Override
	public String toString() {
		// Builds a fresh JSONObject on each call, so the text reflects the current field values.
		JSONObject jo = new JSONObject();
		try {
			// A field set to null through its setter is left out of the output, because put with a
			// null value removes the key.
			jo.put("orderID", orderID);
			jo.put("mergeOrderID", mergeOrderID);
			jo.put("productID", productID);
			jo.put("productName", productName);
			jo.put("productDesc", productDesc);
			jo.put("productType", productType);
			jo.put("serverID", serverID);
			jo.put("serverName", serverName);
			jo.put("roleID", roleID);
			jo.put("roleName", roleName);
			jo.put("roleLevel", roleLevel);
			// The float is widened to double, so 0.1f appears as 0.10000000149011612; a NaN or
			// infinite price makes put throw.
			jo.put("price", price);
			jo.put("ratio", ratio);
			jo.put("buyNum", buyNum);
			jo.put("coinNum", coinNum);
			jo.put("vip", vip);
			jo.put("payLevel", payLevel);
			jo.put("payNotifyUrl", payNotifyUrl);
			jo.put("userName", userName);
			jo.put("extension", extension);
			jo.put("usExtension", usExtension);
		} catch (JSONException e) {
			Logger.error(e);
		}
		return jo.toString();
	}
}
