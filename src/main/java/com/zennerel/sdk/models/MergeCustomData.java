/*
 * Holds one custom event: five event fields (id, name, content, source and purpose) plus the
 * server and role fields of the player it concerns. All fourteen fields are Strings, so numeric
 * values such as level, creation time or power must be turned into text by the caller. No field
 * has a default, so any value never set stays null. Values go in and out only through the setters
 * and getters, and toString prints every field in declaration order.
 */
package com.zennerel.sdk.models;

/**
 * 自定义数据：用户行为数据、游戏运营数据（如：角色id、角色名称、角色等级、角色创建时间、服务器id、服务器名称、帮派信息）。
 */
public class MergeCustomData {
  /**
   * 事件id
   */
  private String eventId;
  /**
   * 事件名称
   */
  private String eventName;
  /**
   * 事件内容
   */
  private String eventContent;
  /**
   * 事件来源
   */
  private String eventSource;
  /**
   * 事件目的
   */
  private String eventPurpose;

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
   * The getters and setters below follow alphabetical order, not field order. Each one returns or
   * stores the reference as it is, with no check for null or empty text.
   */
  public String getEventContent() {
    return eventContent;
  }

  public String getEventId() {
    return eventId;
  }

  public String getEventName() {
    return eventName;
  }

  public String getEventPurpose() {
    return eventPurpose;
  }

  public String getEventSource() {
    return eventSource;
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

  /**
   * A setter accepts null or "" unchanged, and a later call simply overwrites the earlier value.
   */
  public void setEventContent(String eventContent) {
    this.eventContent = eventContent;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setEventPurpose(String eventPurpose) {
    this.eventPurpose = eventPurpose;
  }

  public void setEventSource(String eventSource) {
    this.eventSource = eventSource;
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


  @Override
  public String toString() {
    // Each value is wrapped in single quotes, so in a log an unset field shows as eventId='null'
    // and an empty one as eventId=''. This keeps the two cases apart.
    return "MergeCustomData{" +
        "eventId='" + eventId + '\'' +
        ", eventName='" + eventName + '\'' +
        ", eventContent='" + eventContent + '\'' +
        ", eventSource='" + eventSource + '\'' +
        ", eventPurpose='" + eventPurpose + '\'' +
        ", serverId='" + serverId + '\'' +
        ", serverName='" + serverName + '\'' +
        ", roleId='" + roleId + '\'' +
        ", roleName='" + roleName + '\'' +
        ", roleLevel='" + roleLevel + '\'' +
        ", roleCreateTime='" + roleCreateTime + '\'' +
        ", roleBatterPower='" + roleBatterPower + '\'' +
        ", roleLegion='" + roleLegion + '\'' +
        ", roleVipLevel='" + roleVipLevel + '\'' +
        '}';
  }
}
