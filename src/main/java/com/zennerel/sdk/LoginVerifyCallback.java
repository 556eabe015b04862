/*
 * Handles the server's login verification reply. Success builds the current user from the JSON,
 * adds extension, channel ID and a fallback user name, then tells the channel callback and the
 * manager; failure clears the user and reports error 404103.
 */
package com.zennerel.sdk;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.params.UserParams;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import org.json.JSONObject;

public final class LoginVerifyCallback implements IApiCallback {

    public final MergeManager manager;

    public final IChannelLoginResultCallback callback;

    public LoginVerifyCallback(MergeManager manager, IChannelLoginResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailed(String reason) {
        this.manager.dismissLoadingDialog();

        this.manager.currentUser = null;

        this.manager.onResult(404103, "登录校验失败 , "+ reason);
    }

    @Override
    public void onSuccess(String url, String result) {
        this.manager.dismissLoadingDialog();
        // The raw reply is kept, and the user below is read from only the @Expose-marked
        // UserParams fields.
        this.manager.channelResultData = result;

        // Json 转用户信息并且设置到当前 Merge 用户信息数据中
        this.manager.currentUser = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .fromJson(result, UserParams.class);

        try {
            // Parsed again for extension, which optString gives as an empty string when absent; a
            // failure here is only logged and the steps below still run.
            final JSONObject resultData = new JSONObject(result);

            String extension = resultData.optString("extension");
            this.manager.getCurrentUser().setExtension(extension);

            if (MergeManager.isShellGame) {
                // In shell-game mode the extension is Base64 text, decoded into shellExtension.
                this.manager.shellExtension = new String(Base64.decode(extension));
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // 设置当前渠道ID
        this.manager.getCurrentUser().setChannelId(String.valueOf(this.manager.channelConfig.getLocalChannelId()));

        // 如果 UserName 为空，设置默认值
        if (this.manager.getCurrentUser().getUserName() == null || TextUtils.isEmpty(this.manager.getCurrentUser().getUserName())) {
            // Falls back to the SDK user name when the reply's user name is null or empty.
            this.manager.getCurrentUser().setUserName(this.manager.getCurrentUser().getSdkUserName());
        }

        Logger.debug("Login User Result : " + this.manager.getCurrentUser());

        // The channel callback hears of the login before the manager's own success handling runs.
        callback.onLoginResultCallback(this.manager.getCurrentUser());

        this.manager.onLoginSuccess(this.manager.getCurrentUser());
    }
}
