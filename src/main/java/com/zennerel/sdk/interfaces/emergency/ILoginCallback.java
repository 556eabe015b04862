package com.zennerel.sdk.interfaces.emergency;

/**
 * Each method opens a login dialog of one kind.
 */
public interface ILoginCallback {
    /**
     * 拉起手机验证码登录信息框
     *
     * @param tmpCallbackCode 获取验证码状态
     */
    void callSendCode(String tmpCallbackCode);

    /**
     * 拉起手机号码登录信息框
     *
     * @param tmpAuthText    发送的验证文本
     * @param tmpCallbackSms 验证码CODE
     */
    void callPhoneLogin(String tmpAuthText, String tmpCallbackSms);

    /**
     * 拉起账号密码登录信息框
     *
     * @param tmpAccountName 用户名
     * @param tmpPassword    登录密码
     */
    void callAccountLogin(String tmpAccountName, String tmpPassword);
}
