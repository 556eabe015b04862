/*
 * Carries the data for one purchase order: the amount fields, product, role and server details,
 * two order ids, a notify URL and extra strings. Every field is set and read on its own, so no
 * field is worked out from another. Most strings start as "", but ySdkLoginData and payLevel start
 * as null. The setters store whatever they are given, null included, and toString prints every
 * field.
 */
package com.zennerel.sdk.models.params;

/**
 * Order Info.
 */
public class OrderParams {

  /**
   * uid, money and nums start at 1, so an order with no setter calls still reads as one unit of 1
   * for user 1.
   */
  private int uid = 1;
  private float money = 1;
  private int nums = 1;
  /**
   * total is never computed from money and nums: with money 6 and nums 2 it stays 0 until
   * setTotal(12) is called.
   */
  private float total = 0;
  private String gameOrder = "";
  private String mergeOrder = "";
  private String productId = "";
  private String productName = "";
  /**
   * 0 until setProductType runs; no value is checked against a range.
   */
  private int productType = 0;
  private String roleId = "";
  private String roleName = "";
  private String roleLevel = "";
  private String serverId = "";
  private String serverName = "";
  private String extension = "";
  private String notifyUrl = "";
  /**
   * These two have no default, so toString prints 'null' for them until they are set.
   */
  private String ySdkLoginData;
  private String payLevel;
  /**
   * Has no getter or setter, so it stays "" and shows up only as errorMsg='' at the start of
   * toString.
   */
  private String errorMsg = "";

  public OrderParams() {}

  public final float getMoney() {
    return money;
  }

  public final String getNotifyUrl() {
    return notifyUrl;
  }

  public final int getNums() {
    return nums;
  }

  public final String getProductId() {
    return productId;
  }

  public final String getProductName() {
    return productName;
  }

  public final int getProductType() {
    return productType;
  }

  public final String getRoleId() {
    return roleId;
  }

  public final String getRoleLevel() {
    return roleLevel;
  }

  public final String getRoleName() {
    return roleName;
  }

  public final String getServerId() {
    return serverId;
  }

  public final String getServerName() {
    return serverName;
  }

  public final float getTotal() {
    return total;
  }

  public final int getUid() {
    return uid;
  }

  public final String getYSdkLoginData() {
    return ySdkLoginData;
  }

  @Override
  public final String toString() {
    // Strings are wrapped in single quotes and numbers are bare; floats print in Java form, e.g.
    // money=1.0.
    return "OrderParams{"
        + "errorMsg='"
        + errorMsg
        + '\''
        + ", uid="
        + uid
        + ", money="
        + money
        + ", nums="
        + nums
        + ", total="
        + total
        + ", gameOrder='"
        + gameOrder
        + '\''
        + ", mergeOrder='"
        + mergeOrder
        + '\''
        + ", productId='"
        + productId
        + '\''
        + ", productName='"
        + productName
        + '\''
        + ", productType="
        + productType
        + ", roleId='"
        + roleId
        + '\''
        + ", roleName='"
        + roleName
        + '\''
        + ", roleLevel='"
        + roleLevel
        + '\''
        + ", serverId='"
        + serverId
        + '\''
        + ", serverName='"
        + serverName
        + '\''
        + ", extension='"
        + extension
        + '\''
        + ", notifyUrl='"
        + notifyUrl
        + '\''
        + ", ySdkLoginData='"
        + ySdkLoginData
        + '\''
        + ", payLevel='"
        + payLevel
        + '\''
        + '}';
  }

  public final String getGameOrder() {
    return gameOrder;
  }

  /**
   * Passing null replaces the "" default, and getNotifyUrl then returns null.
   */
  public final void setNotifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
  }

  public final String getPayLevel() {
    return payLevel;
  }

  public final String getMergeOrder() {
    return mergeOrder;
  }

  public final String getExtension() {
    return extension;
  }

  /**
   * Changes only money; set total yourself if it has to match.
   */
  public final void setMoney(float money) {
    this.money = money;
  }
  /**
   * Changes only nums; total is not updated.
   */
  public final void setNums(int nums) {
    this.nums = nums;
  }
  public final void setProductId(String productId) {
    this.productId = productId;
  }

  public final void setProductName(String productName) {
    this.productName = productName;
  }

  public final void setProductType(int productType) {
    this.productType = productType;
  }

  public final void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public final void setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
  }

  public final void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public final void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public final void setServerName(String serverName) {
    this.serverName = serverName;
  }
  /**
   * Stored as given, with no check against money times nums.
   */
  public final void setTotal(float total) {
    this.total = total;
  }
  public final void setUid(int uid) {
    this.uid = uid;
  }
  /**
   * The getter and setter pair uses the YSdk capitalisation for this field.
   */
  public final void setYSdkLoginData(String ySdkLoginData) {
    this.ySdkLoginData = ySdkLoginData;
  }

  public final void setExtension(String extension) {
    this.extension = extension;
  }

  public final void setGameOrder(String gameOrder) {
    this.gameOrder = gameOrder;
  }

  /**
   * Kept apart from gameOrder; each has its own setter and getter.
   */
  public final void setMergeOrder(String mergeOrder) {
    this.mergeOrder = mergeOrder;
  }

  public final void setPayLevel(String payLevel) {
    this.payLevel = payLevel;
  }
}
