/*
 * Handles the server reply for both SMS code sending and login, telling them apart by which
 * constructor values are set. A login reply either finishes sign-in through the manager or, if the
 * account is not real-name verified, opens a verification step. The details from that step go out
 * in a signed request that RealNameCallback answers. Credentials are cached in the GameEmergency
 * preferences only for an account counted as verified.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.manager.MergeConfigs;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public final class LoginCallback implements IApiCallback {

    public final MergeManager manager;
    /**
     * A non-null phone with a null smsCode marks a request that only sent an SMS code, and both
     * callbacks check this first.
     */
    public final String phone;
    public final String smsCode;
    public final String username;
    public final String password;

    public LoginCallback(MergeManager manager, String phone, String smsCode, String username, String password) {
        this.manager = manager;
        this.phone = phone;
        this.smsCode = smsCode;
        this.username = username;
        this.password = password;
    }

    private void submitRealNameAuth(String username, String password, String realName, String idCard) {
        manager.showLoadingDialog(manager.getGameActivity(), "实名认证中...");
        ApiManager apiManager = ApiManager.getInstance();
        RealNameCallback callback = new RealNameCallback(manager, username, password);
        try {
            // Parsing the string form of the device info gives a separate object, so the fields
            // added below leave apiManager.deviceInfo unchanged.
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            params.put("user", username);
            params.put("pwd", password);
            params.put("name", realName);
            params.put("idcard", idCard);
            // The path joins the app id, channel id and sub-channel id, as in ussignin/A/C/S. It
            // forms the tail of the URL and is also passed to signedRequest on its own.
            String path = "ussignin/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getLocalChannelId() + "/"
                    + MergeManager.getInstance().channelConfig.getLocalSubChannelId();
            apiManager.signedRequest("https://ussignin." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        manager.dismissLoadingDialog();
        if (phone != null && smsCode == null) {
            manager.showToast("短信验证码发送成功");
            return;
        }

        try {
            // If isRealName is present but not an int, getInt throws, the catch only logs it, and
            // neither branch below runs.
            JSONObject data = new JSONObject(rsp);
            // A response without the flag counts as already verified
            boolean isRealName = (!data.has("isRealName") || data.getInt("isRealName") == 1);
            // The user and pwd values in the reply replace the ones given at construction, so the
            // cached or submitted credentials can differ from what was typed.
            String username = this.username;
            String password = this.password;
            if (data.has("user")) {
                username = data.optString("user");
            }
            if (data.has("pwd")) {
                password = data.optString("pwd");
            }
            if (isRealName) {
                SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "GameEmergency", "username", username);
                SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "GameEmergency", "password", password);
                manager.loginByExtension(rsp);
            } else {
                // submitRealNameAuth is handed to the bridge as the step that takes the name and
                // ID card along with these credentials.
                EmergencyManagerBridge.getInstance().verifyRealName(manager.getGameActivity(), username, password, this::submitRealNameAuth);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onFailed(String msg) {
        manager.dismissLoadingDialog();
        if (phone != null && smsCode == null) {
            manager.showToast("短信验证码发送失败 , " + msg);
            return;
        }
        // A login failure both shows the message and reports code 404103 to the manager's result
        // handler.
        manager.showToast(msg);
        manager.onResult(404103, "登录失败 , " + msg);
    }
}
