/*
 * Models a login result that Gson can read from or write to JSON, mapping the fields to the keys
 * token, userID, userName, loginTime, isReg, isNextDayLogin and regTime. The @Expose flags count
 * only when a Gson instance is built with excludeFieldsWithoutExposeAnnotation. toString uses a
 * plain Gson, which ignores those flags. getSdkUserId and getSdkUserName read the same fields as
 * getUserId and getUserName.
 */
package com.zennerel.sdk.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户登录成功数据参数
 */
public class MergeUserResult {
  /**
   * 用户token
   */
  @Expose(serialize = true, deserialize = true) @SerializedName("token")
  private String token;

  /**
   * 用户id
   */
  @Expose(serialize = true, deserialize = true) @SerializedName("userID")
  private String userId;

  @SerializedName("userName")
  private String userName;

  /**
   * 登录时间戳
   */
  @Expose(serialize = true, deserialize = true) @SerializedName("loginTime")
  private int loginTime;

  /**
   * The JSON key isReg maps onto the field isRegister. Like isNextDayLogin, it is an int, so JSON
   * numbers such as 0 or 1 parse straight into it.
   */
  @Expose(serialize = true, deserialize = true) @SerializedName("isReg")
  private int isRegister;
  /**
   * 是否次日登陆
   */
  @Expose(serialize = true, deserialize = true) @SerializedName("isNextDayLogin")
  private int isNextDayLogin;

  /**
   * 注册时间戳
   */
  @Expose(serialize = true, deserialize = true)
  @SerializedName("regTime") private int registerTime;

  /**
   * 用于其他渠道SDK的自定义标识
   */
  @Expose(serialize = true, deserialize = false) private String extension;

  public final void setIsNextDayLogin(int isNextDayLogin) {
    this.isNextDayLogin = isNextDayLogin;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }

  public final void setUserName(String userName) {
    this.userName = userName;
  }

  public String getExtension() {
    return extension;
  }

  /**
   * 是否次日登录
   */
  public int getIsNextDayLogin() {
    return isNextDayLogin;
  }

  /**
   * 是否注册
   */
  public int getIsRegister() {
    return isRegister;
  }

  /**
   * The timestamps are ints, so they cannot go above 2147483647. That is enough for seconds since
   * the epoch but not for milliseconds.
   */
  public int getLoginTime() {
    return loginTime;
  }

  public int getRegisterTime() {
    return registerTime;
  }

  public String getSdkUserId() {
    return userId;
  }

  public String getSdkUserName() {
    return userName;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  @Override
  public final String toString() {
    // A new Gson is built on each call. With default settings it leaves out null fields, such as
    // an unset extension, while the int fields always appear, for example "loginTime":0 on a new
    // object.
    return new Gson().toJson(this);
  }

  public final void setExtension(String extension) {
    this.extension = extension;
  }

  public final void setIsRegister(int isRegister) {
    this.isRegister = isRegister;
  }

  public final void setLoginTime(int loginTime) {
    this.loginTime = loginTime;
  }

  public final void setRegisterTime(int registerTime) {
    this.registerTime = registerTime;
  }

  /**
   * 渠道ID，默认返回空字符串
   * @return ChannelId
   */
  public String getChannelId() {
    // Reads no field; the result is always "" whatever was parsed or set.
    return "";
  }
}
