package com.zennerel.sdk.models;

/**
 * Manifest文件中的META标签参数
 */
public class MetaData {
  /**
   * 子渠道ID
   */
  public static final String SUB_CHANNEL_ID = "subChannelId";

  /**
   * 游戏是否是单机游戏
   */
  public static final String IS_OFFLINE_GAME = "isOfflineGame";

  /**
   * 游戏是否是壳包
   */
  public static final String IS_SHELL_GAME = "isShellGame";

  /**
   * 游戏是否开启进入游戏静默更新
   */
  public static final String GAME_EMERGENCY = "gameEmergency";


  /**
   * 是否运行SDK本体日志
   */
  public static final String IS_RUNNING_TEST_MERGE = "isRunningTestMerge";

  /**
   * 是否运行渠道日志
   */
  public static final String IS_RUNNING_TEST_CHANNEL = "isRunningTestChannel";

  /**
   * 是否运行游戏监控日志
   */
  public static final String IS_RUNNING_TEST_GAME = "isRunningTestGame";

  /**
   * 是否运行广告日志
   */
  public static final String IS_RUNNING_TEST_ADVERTISE = "isRunningTestAdvertise";

  /**
   * 是否运行总包层日志
   */
  public static final String IS_RUNNING_TEST_IMPL = "isRunningTestImpl";

  /**
   * 是否运行Issue日志
   */
  public static final String IS_RUNNING_TEST_ISSUE = "isRunningTestIssue";

  /**
   * 是否运行MSA日志
   */
  public static final String IS_RUNNING_TEST_MSA = "isRunningTestMsa";

  /**
   * 是否运行闪退检测的日志
   */
  public static final String IS_RUNNING_TEST_CRASH = "isRunningTestCrash";

  /**
   * 是否弹出SDK 重新初始化的弹窗
   */
  public static final String SHOW_RE_INIT_DIALOG = "showReInitDialog";

  /**
   * SDK参数加密签名KEY
   */
  public static final String HEADER_AUTH_SIGN_KEY = "HeaderAuthSignKey";

  /**
   * Merge平台请求域名 MergeDomainName
   */
  public static final String DOMAIN_NAME = "MergeDomainName";
}
