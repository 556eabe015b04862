/*
 * Immutable pair set once in the constructor; neither value is checked, so null or empty strings
 * pass through unchanged.
 */
package com.faw.sdk.models.ui.pass.reset;

/**
 * 重置密码弹窗的配置 : 找回密码时验证过的手机号和验证码
 */
public class ResetPassConfig {

    private final String mobile;
    private final String code;

    public ResetPassConfig(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
