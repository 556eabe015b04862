/*
 * Lists the kinds of role report. Each constant pairs a numeric string code, "0" through "5", with
 * a display label; getValue returns the code and getName returns the label.
 */
package com.zennerel.sdk.models;

/**
 * 数据类型
 */
public enum MergeExtraDataType {
  None("0", "None"),
  /**
   * 选择区服
   */
  SelectServer("1", "选择区服"),
  /**
   * 创建角色
   */
  CreateRole("2", "创建角色"),
  /**
   * 进入游戏
   */
  EnterGame("3", "进入游戏"),
  /**
   * 升级
   */
  LevelUp("4", "等级提升"),

  /**
   * 已经废弃
   */
  @Deprecated()
  ExitGame("5", "退出游戏"),
  ;

  private final String value;
  private final String name;

  MergeExtraDataType(String value, String name){
    this.value = value;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

}
