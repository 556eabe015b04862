/*
 * Each success has its own callback, while failures of any step arrive through onResult with a
 * negative code and a message.
 */
package com.faw.sdk.interfaces.listener;

import com.faw.sdk.models.account.UserAccount;

/**
 * 5aw Sdk 回调给接入方（渠道插件）的监听接口
 */
public interface IChannelListener {

    void onInit();

    void onLoginResult(UserAccount userAccount);

    void onLogoutResult();

    void onPayResult(String cpOrderId);

    void onRealNameResult();

    void onEnterGameResult();

    void onExitGameResult();

    /**
     * -1 初始化失败 , -3/-4 支付失败 , -5 无法注销 , -6 角色信息提交失败
     */
    void onResult(int code, String message);
}
