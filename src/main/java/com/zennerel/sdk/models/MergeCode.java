package com.zennerel.sdk.models;

/**
 * 统一状态码 404***
 */
public class MergeCode {

    /**
     * 其它错误
     */
    public static final int CODE_OTHER_ERROR = 404000;

    /**
     * 网络错误
     */
    public static final int CODE_NET_WORK_ERROR = 4041011;

    /**
     * 无登录
     */
    public static final int CODE_NO_LOGIN = 4041031;
    /**
     * 登录取消
     */
    public static final int CODE_LOGIN_CANCEL = 4041032;
    /**
     * 已经登录
     */
    public static final int CODE_HAS_LOGIN = 4041033;
    /**
     * 支付取消
     */
    public static final int CODE_PAY_CANCEL = 4041041;
    /**
     * 初始化失败
     */
    public static final int CODE_INIT_FAIL = 404101;
    /**
     * 注册失败
     */
    public static final int CODE_REGISTER_FAIL = 404102;
    /**
     * 登录失败
     */
    public static final int CODE_LOGIN_FAIL = 404103;
    /**
     * 支付失败
     */
    public static final int CODE_PAY_FAIL = 404104;
    /**
     * 校验失败
     */
    public static final int CODE_VERIFY_FAIL = 404105;
    /**
     * 注销失败
     */
    public static final int CODE_LOGOUT_FAIL = 404106;
    /**
     * 实名认证失败
     */
    public static final int CODE_REAL_NAME_FAIL = 404107;
    /**
     * 提交游戏数据失败
     */
    public static final int CODE_SUBMIT_FAIL = 404108;
    /**
     * 切换账号失败
     */
    public static final int CODE_SWITCH_ACCOUNT_FAIL = 404109;
    /**
     * 激励视频错误
     */
    public static final int CODE_REWARD_VIDEO_FAIL = 404110;
    /**
     * 分享失败
     */
    public static final int CODE_SHARE_FAIL = 404111;
    /**
     * 更新取消
     */
    public static final int CODE_UPDATE_CANCEL = 404112;

}
