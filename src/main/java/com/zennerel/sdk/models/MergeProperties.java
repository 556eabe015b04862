package com.zennerel.sdk.models;

/**
 * SDK 属性列表
 */
public class MergeProperties {
  /**
   * Merge渠道号
   */
  public static final String MERGE_CHANNEL = "MERGE_CHANNEL";

  /**
   * 游戏应用id
   */
  public static final String GAME_APP_ID = "GAME_APP_ID";
  /**
   * 游戏名称
   */
  public static final String GAME_NAME = "GAME_NAME";

  /**
   * 游戏版本号
   */
  public final static String GAME_VERSION = "GAME_VERSION";

  /**
   * 代码打包时间
   */
  public static final String PACKAGE_TIME = "PACKAGE_TIME";

  /***
   * 是否是SDK DEBUG模式
   */
  public static final String CHANNEL_DEBUG_MODE = "CHANNEL_DEBUG_MODE";

  /**
   * 渠道SDK版本信息
   */
  public static final String CHANNEL_SDK_VERSION_CODE = "CHANNEL_SDK_VERSION_CODE";

  /***
   * MSA 版本
   */
  public static final String MSA_VERSION = "MSA";
  /***
   * ImplSdk 相关信息
   */
  public static final String IMPL_INFO = "IMPL";

  /***
   * extension授权扩展模式
   */
  public static final String EXTENSION_INFO = "EXTENSION";
}
