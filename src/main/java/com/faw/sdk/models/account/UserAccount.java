/*
 * Login response data, read through getters; only realName and extension have setters and there is
 * no constructor taking values, so the other fields keep their defaults unless written directly.
 */
package com.faw.sdk.models.account;

/**
 * 5aw 登录接口返回的账号信息
 */
public class UserAccount {

    private String uid;
    private String userName;
    private String token;
    private String sid;
    private boolean test;
    private boolean phoneRegister;
    private boolean logoutIng;
    private boolean bindMobile;
    private boolean realName;
    private boolean showRedPacketFloat;
    /**
     * transient keeps extension out of Java serialization and, by default, out of Gson.
     */
    private transient String extension;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getSid() {
        return sid;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isPhoneRegister() {
        return phoneRegister;
    }

    public boolean isLogoutIng() {
        return logoutIng;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public boolean isShowRedPacketFloat() {
        return showRedPacketFloat;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Token, sid and most flags are left out, so logging an account, as LogoutTask does on
        // login, does not print the token.
        return "UserAccount{uid='" + uid + "', userName='" + userName + "', bindMobile=" + bindMobile + ", realName=" + realName + '}';
    }
}
