/*
 * Holds one user's login data, with Gson annotations that set the JSON keys (userID, sdkUserID,
 * isReg, regTime and so on). @Expose takes effect only on a Gson built with
 * excludeFieldsWithoutExposeAnnotation; the plain Gson in toString ignores it and writes every
 * non-null field. The setters and getters work on the fields directly.
 */
package com.zennerel.sdk.models.params;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User.
 */
public class UserParams {
  /**
   * The JSON key is userID, so input must use that spelling for Gson to fill userId.
   */
  @Expose(deserialize = true, serialize = true)
  @SerializedName("userID")
  private String userId;

  private String channelId;
  private String userName;

  @Expose(deserialize = false, serialize = true)
  private String extension;

  @Expose(deserialize = true, serialize = true)
  @SerializedName("sdkUserID")
  private String sdkUserId;

  @Expose(deserialize = true, serialize = true)
  @SerializedName("sdkUserName")
  private String sdkUserName;

  /**
   * An int with no range check; unset it is 0 and still appears in JSON as 0, since primitives are
   * never null.
   */
  @Expose(deserialize = true, serialize = true)
  @SerializedName("isNextDayLogin")
  private int isNextDayLogin;

  /**
   * The JSON key isReg maps to isRegister, so getIsRegister reads the value sent under isReg.
   */
  @Expose(deserialize = true, serialize = true)
  @SerializedName("isReg")
  private int isRegister;

  @Expose(deserialize = true, serialize = true)
  @SerializedName("loginTime")
  private int loginTime;

  @Expose(deserialize = true, serialize = true)
  @SerializedName("token")
  private String token;

  /**
   * The JSON key regTime maps to registerTime; as an int it holds values only up to 2147483647.
   */
  @Expose(deserialize = true, serialize = true)
  @SerializedName("regTime")
  private int registerTime;

  public String getChannelId() {
    return channelId;
  }

  public String getExtension() {
    return extension;
  }

  public int getIsNextDayLogin() {
    return isNextDayLogin;
  }

  public int getIsRegister() {
    return isRegister;
  }

  public int getLoginTime() {
    return loginTime;
  }

  public int getRegisterTime() {
    return registerTime;
  }

  public String getSdkUserId() {
    return sdkUserId;
  }

  public String getSdkUserName() {
    return sdkUserName;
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

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setIsNextDayLogin(int isNextDayLogin) {
    this.isNextDayLogin = isNextDayLogin;
  }

  public void setIsRegister(int isRegister) {
    this.isRegister = isRegister;
  }

  public void setLoginTime(int loginTime) {
    this.loginTime = loginTime;
  }

  public void setRegisterTime(int registerTime) {
    this.registerTime = registerTime;
  }

  public void setSdkUserId(String sdkUserId) {
    this.sdkUserId = sdkUserId;
  }

  public void setSdkUserName(String sdkUserName) {
    this.sdkUserName = sdkUserName;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public String toString() {
    // A plain Gson leaves out null fields and uses the serialized names: with only userId "7" set
    // the output is {"userID":"7","isNextDayLogin":0,"isReg":0,"loginTime":0,"regTime":0}.
    return new Gson().toJson(this);
  }
}
