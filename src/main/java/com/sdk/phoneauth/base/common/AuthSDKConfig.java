/*
 * Holds the one-tap login page settings as public fields, filled through the nested Builder.
 * AliyunPhoneAuth.init reads appSecret from it to create the NumberAuthClient. Anything never set
 * keeps its Java default: null for the strings, 0 for the ints and false for the flags.
 */
package com.sdk.phoneauth.base.common;

/**
 * 一键登录授权页的配置 : 渠道、密钥、协议地址、授权页的图片和颜色(资源名)
 */
public class AuthSDKConfig {

    public int channel;
    /**
     * Passed to the NumberAuthClient constructor by AliyunPhoneAuth.init.
     */
    public String appSecret;
    /**
     * The two URL fields are plain strings; nothing here checks their form.
     */
    public String userTreatyUrl;
    public String userPrivacyUrl;
    public boolean logoVisible;
    public String logoPicPath;
    public String dialogBackgroundPath;
    public int logoWidth;
    public int logoHeight;
    public String loginButtonBackgroundPath;
    public String accountLoginPicPath;
    public String phoneLoginPicPath;
    public String treatyCheckboxImagePath;
    public int normalTextColor;
    public int themeColor;
    public boolean showPrivacyAlert;
    public boolean agreedPrivacyAlertWithAutoLogin;

    /**
     * Each with* method writes one field of the single config this builder created and returns the
     * builder. Calls can be chained in any order, and a repeated call keeps the last value.
     */
    public static class Builder {

        private final AuthSDKConfig config = new AuthSDKConfig();

        public Builder withChannel(int channel) {
            config.channel = channel;
            return this;
        }

        public Builder withAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder withUserTreatyUrl(String url) {
            config.userTreatyUrl = url;
            return this;
        }

        public Builder withUserPrivacyUrl(String url) {
            config.userPrivacyUrl = url;
            return this;
        }

        public Builder withLogoVisible(boolean visible) {
            config.logoVisible = visible;
            return this;
        }

        public Builder withLogoPicPath(String path) {
            config.logoPicPath = path;
            return this;
        }

        public Builder withDialogBackgroundPath(String path) {
            config.dialogBackgroundPath = path;
            return this;
        }

        public Builder withLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder withLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder withLoginButtonBackgroundPath(String path) {
            config.loginButtonBackgroundPath = path;
            return this;
        }

        public Builder withAccountLoginPicPath(String path) {
            config.accountLoginPicPath = path;
            return this;
        }

        public Builder withPhoneLoginPicPath(String path) {
            config.phoneLoginPicPath = path;
            return this;
        }

        public Builder withTreatyCheckboxImagePath(String path) {
            config.treatyCheckboxImagePath = path;
            return this;
        }

        public Builder withNormalTextColor(int color) {
            config.normalTextColor = color;
            return this;
        }

        public Builder withThemeColor(int color) {
            config.themeColor = color;
            return this;
        }

        public Builder withShowPrivacyAlert(boolean show) {
            config.showPrivacyAlert = show;
            return this;
        }

        public Builder withAgreedPrivacyAlertWithAutoLogin(boolean agreed) {
            config.agreedPrivacyAlertWithAutoLogin = agreed;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so with* calls made after build still change the
         * returned config.
         */
        public AuthSDKConfig build() {
            return config;
        }
    }
}
