/*
 * Adapts the channel SDK to the merge SDK in both directions. The ChannelProxyUser overrides
 * forward init, login, logout and exit to SdkManager, passing this object as the listener at init.
 * The IChannelListener callbacks relay each channel event to the matching onChannel* method.
 * onResult folds the channel's negative codes into merge codes, and submitExtraData converts role
 * data by enum name.
 */
package com.zennerel.channel.faw;

import android.app.Activity;

import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.listener.IChannelListener;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.extraData.ChannelExtraDataType;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.zennerel.sdk.channel.ChannelProxyUser;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 5aw 渠道的用户插件（type 1）: 把聚合 Sdk 的调用交给 5aw Sdk 的 SdkManager , 并把它的回调交回聚合 Sdk
 */
public class FawUser extends ChannelProxyUser implements IChannelListener {

    @Override
    public void initChannelSdk(JSONObject initExtraDataJo) {
        Logger.debug("5aw --> initChannelSdk , " + initExtraDataJo);
        // optString yields an empty string when appId or appKey is missing, so a bad init payload
        // still reaches SdkManager.init instead of throwing here.
        SdkManager.getInstance().init(mActivity, initExtraDataJo.optString("appId"), initExtraDataJo.optString("appKey"), this);
    }

    @Override
    public void login() {
        SdkManager.getInstance().login();
    }

    @Override
    public void exitGame(Activity activity) {
        SdkManager.getInstance().exitGame();
    }

    @Override
    public void logout() {
        SdkManager.getInstance().logout();
    }

    @Override
    public void realName(JSONObject params) {

    }

    @Override
    public boolean supportLogoutMethod() {
        return true;
    }

    @Override
    public boolean supportRealNameMethod() {
        return false;
    }

    @Override
    public boolean supportExitGameMethod() {
        return true;
    }

    @Override
    public void submitExtraData(MergeUserExtraData mergeUserExtraData) {
        Logger.debug("5aw submitExtraData , " + mergeUserExtraData);
        // None is dropped before the conversion below is attempted.
        if (mergeUserExtraData.getDataType() == MergeExtraDataType.None) {
            return;
        }
        // valueOf matches by name, so every other MergeExtraDataType needs a ChannelExtraDataType
        // constant with the same name, or this throws IllegalArgumentException.
        SdkManager.getInstance().submitExtraData(new FawUserExtraData(
                ChannelExtraDataType.valueOf(mergeUserExtraData.getDataType().name()),
                mergeUserExtraData.getServerId(),
                mergeUserExtraData.getServerName(),
                mergeUserExtraData.getRoleId(),
                mergeUserExtraData.getRoleName(),
                mergeUserExtraData.getRoleLevel(),
                mergeUserExtraData.getRoleCreateTime()));
    }

    @Override
    public void onInit() {
        onChannelInit();
    }

    @Override
    public void onLoginResult(UserAccount userAccount) {
        Logger.debug("5aw --> Login Success UserId : " + userAccount.getUid());
        // If building the JSON throws, the error is logged and no login result is forwarded.
        try {
            JSONObject loginJo = new JSONObject();
            loginJo.put("userId", userAccount.getUid());
            loginJo.put("token", userAccount.getToken());
            onChannelLoginResult(loginJo);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onLogoutResult() {
        onChannelLogoutResult();
    }

    @Override
    public void onPayResult(String cpOrderId) {
        Logger.debug("5aw --> Pay Success CpOrderId : " + cpOrderId);
        // The merge side receives an empty string, not the cpOrderId logged above.
        onChannelPayResult("");
    }

    @Override
    public void onRealNameResult() {
        Logger.debug("5aw --> onRealNameResult");
    }

    @Override
    public void onEnterGameResult() {
        onChannelSubmitGameInfoResult();
    }

    @Override
    public void onExitGameResult() {
        onChannelExitGameResult();
    }

    @Override
    public void onResult(int code, String message) {
        // Maps -1 to 404101, -2 to 404103, and both -3 and -4 to 404104; these last two are the
        // values AbstractStrategy uses for failure and cancel. For example, onResult(-4, "cancel")
        // forwards 404104 with "Code : -4 , Message : cancel". Any other code is only logged as a
        // warning.
        switch (code) {
            case -1:
                onChannelResult(404101, "渠道初始化失败 , " + message);
                break;
            case -2:
                onChannelResult(404103, "Code : " + code + " , Message : " + message);
                break;
            case -3:
            case -4:
                onChannelResult(404104, "Code : " + code + " , Message : " + message);
                break;
            default:
                Logger.warn("5aw --> onResult Code : " + code + " , Message : " + message);
                break;
        }
    }
}
