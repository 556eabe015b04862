package com.cyvatix.mergeSdk;

/**
 * 错误码及对应状态码含义
 */
@Deprecated
public class CyvaTixCode {

    //初始化失败
    public final static int CODE_INIT_FAIL = -10;

    //注册失败
    public final static int CODE_REGISTER_FAIL = -20;

    //登录失败
    public final static int CODE_LOGIN_FAIL = -30;


    //登录取消、cancel掉
    public final static int CODE_LOGIN_CANCEL = 40;

    //未登录
    public final static int CODE_NO_LOGIN = -40;



    //支付失败
    public final static int CODE_PAY_FAIL = -50;

    //支付取消、cancel掉
    public final static int CODE_PAY_CANCEL = 60;

    //获取失败、验证失败、校验失败
    public final static int CODE_VERIFY_FAIL = -60;

    //登出失败、logout fail
    public final static int CODE_LOGOUT_FAIL = -70;

    //分享失败
    public final static int CODE_SHARE_FAIL = -80;

    //当前用户已经完成登录
    public final static int CODE_HAS_LOGIN = -90;

    //实名制认证失败
    public final static int CODE_TRUENAME_FAIL = -100;
}
