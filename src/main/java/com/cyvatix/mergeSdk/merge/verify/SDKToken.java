/*
 * Holds the outcome of a login: a success flag and an error message, and on success the channel,
 * user and SDK identifiers, names, a token, login and registration numbers and an extension
 * string. The three constructors set the state: the no-argument and message forms mark failure,
 * and the eleven-argument form marks success. toString renders the fields as a JSON object and
 * leaves out null fields.
 */
package com.cyvatix.mergeSdk.merge.verify;

import com.zennerel.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版SDK登录结果类。
 */
@Deprecated
public class SDKToken {
    /**
     * Set only by the constructors and setSuc: the failure constructors set it false and the full
     * constructor sets it true.
     */
    private boolean suc;
    private String errorMsg;//失败信息
    private String userID;
    private String channelId;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token_6k;
    private int loginTime;
    private int regTime;
    private int isReg;
    private int isNextDayLogin;
    private String extension;

    /**
     * Returns token_6k, which toString writes under the key token_6k.
     */
    public String get6kToken() {
        return token_6k;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtension() {
        return extension;
    }

    public int getIsNextDayLogin() {
        return isNextDayLogin;
    }

    public int getIsReg() {
        return isReg;
    }

    public int getLoginTime() {
        return loginTime;
    }

    public int getRegTime() {
        return regTime;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSuc() {
        return suc;
    }

    public void set6kToken(String token_6k) {
        this.token_6k = token_6k;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setIsNextDayLogin(int isNextDayLogin) {
        this.isNextDayLogin = isNextDayLogin;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setLoginTime(int loginTime) {
        this.loginTime = loginTime;
    }

    public void setRegTime(int regTime) {
        this.regTime = regTime;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields are dropped because put with null removes the key; a default-constructed
        // token gives only suc false, errorMsg empty, and loginTime, regTime, isReg and
        // isNextDayLogin all 0.
        JSONObject jo = new JSONObject();
        try {
            jo.put("suc", suc);
            jo.put("errorMsg", errorMsg);
            jo.put("channelId", channelId);
            jo.put("userID", userID);
            jo.put("sdkUserID", sdkUserID);
            jo.put("username", username);
            jo.put("sdkUsername", sdkUsername);
            jo.put("token_6k", token_6k);
            jo.put("loginTime", loginTime);
            jo.put("regTime", regTime);
            jo.put("isReg", isReg);
            jo.put("isNextDayLogin", isNextDayLogin);
            jo.put("extension", extension);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return jo.toString();
    }

    /**
     * Failure state with an empty message; every other reference field is null and every int is 0.
     */
    public SDKToken() {
        this.suc = false;
        this.errorMsg = "";
    }

    /**
     * Failure state; a null errorMsg here makes toString omit that key.
     */
    public SDKToken(String errorMsg) {
        this.suc = false;
        this.errorMsg = errorMsg;
    }

    /**
     * channelId comes before userId, the reverse of the field order, so positional arguments must
     * follow this signature.
     */
    public SDKToken(String channelId, String userId, String sdkUserID, String username, String sdkUsername, String token_6k,
                    int loginTime, int regTime, int isReg, int isNextDayLogin, String extension) {
        // errorMsg is not set, so a success token keeps it null and toString omits it.
        this.userID = userId;
        this.channelId = channelId;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token_6k = token_6k;
        this.loginTime = loginTime;
        this.regTime = regTime;
        this.isReg = isReg;
        this.isNextDayLogin = isNextDayLogin;
        this.extension = extension;
        // Success is set last; nothing here checks the identifiers for null or blank values.
        this.suc = true;
    }
}
