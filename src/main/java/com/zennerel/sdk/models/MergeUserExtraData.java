/*
 * Carries the role data that a game reports at a given step, tagged by a MergeExtraDataType,
 * together with server, role, user and free-form extension strings. No field has a default, so
 * anything never set, dataType included, stays null. The accessors only store and return values.
 * toString labels its output UserExtraData and puts userId and userName right after dataType,
 * before the server and role fields.
 */
package com.zennerel.sdk.models;

/**
 * 角色传递参数信息
 */
public class MergeUserExtraData {
  /**
   * 数据类型 {@link com.zennerel.sdk.models.MergeExtraDataType}
   */
  private MergeExtraDataType dataType;

  /**
   * 游戏服务器id
   */
  private String serverId;
  /**
   * 游戏服务器名称
   */
  private String serverName;
  /**
   * 游戏角色id
   */
  private String roleId;
  /**
   * 游戏角色名
   */
  private String roleName;
  /**
   * 游戏角色等级
   */
  private String roleLevel;
  /**
   * 游戏角色创建时间
   */
  private String roleCreateTime;
  /**
   * 游戏角色战力
   */
  private String roleBatterPower;
  /**
   * 游戏角色所属帮派
   */
  private String roleLegion;
  /**
   * 游戏角色VIP等级
   */
  private String roleVipLevel;
  /**
   * 用于接收额外信息
   */
  private String extension;

  /**
   * 游戏的userid
   */
  private String userId;

  /**
   * 游戏内用户名称
   */
  private String userName;

  public String getExtension() {
    return extension;
  }

  /**
   * May return null if setDataType was never called. A caller that switches on the result must
   * check for null first, because a switch on a null enum throws NullPointerException.
   */
  public MergeExtraDataType getDataType() {
    return dataType;
  }

  public String getRoleBatterPower() {
    return roleBatterPower;
  }

  public String getRoleCreateTime() {
    return roleCreateTime;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getRoleLegion() {
    return roleLegion;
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

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * Accepts any constant, including None and the deprecated ExitGame; nothing here rejects either
   * one.
   */
  public void setDataType(MergeExtraDataType dataType) {
    this.dataType = dataType;
  }

  /**
   * The extension is free text and is stored as given; this class does not parse it or check its
   * format.
   */
  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setRoleBatterPower(String roleBatterPower) {
    this.roleBatterPower = roleBatterPower;
  }

  public void setRoleCreateTime(String roleCreateTime) {
    this.roleCreateTime = roleCreateTime;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setRoleLegion(String roleLegion) {
    this.roleLegion = roleLegion;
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

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public String toString() {
    // dataType is joined through the enum's default toString, which gives the constant name such
    // as EnterGame, not its code "3" or its label. An unset type prints as dataType='null'.
    return "UserExtraData{" +
        "dataType='" + dataType + '\'' +
        ", userId='" + userId + '\'' +
        ", userName='" + userName + '\'' +
        ", serverId='" + serverId + '\'' +
        ", serverName='" + serverName + '\'' +
        ", roleId='" + roleId + '\'' +
        ", roleName='" + roleName + '\'' +
        ", roleLevel='" + roleLevel + '\'' +
        ", roleCreateTime='" + roleCreateTime + '\'' +
        ", roleBatterPower='" + roleBatterPower + '\'' +
        ", roleVipLevel='" + roleVipLevel + '\'' +
        ", roleLegion='" + roleLegion + '\'' +
        ", extension='" + extension + '\'' +
        '}';
  }
}
