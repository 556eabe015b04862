/*
 * Handles the result of four different SDK requests in one callback class, with the branch chosen
 * by the kind passed to the constructor. Kind 0 handles a periodic heartbeat: a failure with a
 * particular message prefix, or a success whose login_time_out flag is 1, can log the user out.
 * Kinds 1 and 2 parse the VIP info or the activities config into fields on the shared SdkManager
 * and post a channel event. Any other kind handles a first-install activation report, which clears
 * a cached flag on success.
 */
package com.cynovia.project;

import android.text.TextUtils;
import android.widget.Toast;

import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.account.VipInfo;
import com.faw.sdk.models.activities.ActivitiesConfig;
import com.faw.sdk.models.event.ChannelCode;
import com.faw.sdk.models.event.ChannelEvent;
import com.faw.sdk.utils.Logger;
import com.google.gson.Gson;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public final class ApiResultCallback implements IApiCallback {

    /**
     * Selects the branch in both callbacks; every value other than 0, 1 or 2 goes to the default
     * branch.
     */
    public final int kind;
    public final SdkManager sdk;

    public ApiResultCallback(SdkManager sdk, int kind) {
        this.kind = kind;
        this.sdk = sdk;
    }

    @Override
    public final void onFailed(String message) {

        switch (this.kind) {
            case 0:
                Logger.debug("心跳失败 --> " + message);
                // Only heartbeat failures whose text starts with this prefix lead to a toast and a
                // logout; any other heartbeat failure is only logged.
                if (message.startsWith("当前非未成年人法定游戏时间")) {
                    SdkManager sdk = this.sdk;
                    if (sdk.isLoggedIn()) {
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(sdk.activity, message, Toast.LENGTH_SHORT).show();
                        }
                        if (sdk.isLoggedIn()) {
                            Logger.debug("onLogoutResult");

                            try {
                                // 在UI线程上运行
                                sdk.activity.runOnUiThread(new LogoutTask(sdk, 1));
                            } catch (Exception e) {
                                Logger.error(e);
                            }

                        } else {
                            Logger.debug("账号尚未登录");
                        }
                    }
                }
                break;
            case 1:
                Logger.error("读取VIP相关信息失败 --> " + message);
                break;
            case 2:
                Logger.error("加载活动配置失败 --> " + message);
                // Unlike a VIP failure, which is only logged, a config failure is also posted as a
                // channel event so listeners see the message.
                MessageManager.getInstance().postMessage(new ChannelEvent(ChannelCode.LOAD_ACTIVITIES_CONFIG_FAILED, message));
                break;
            default:
                Logger.warn("首次安装激活上报失败 , " + message);
        }

    }

    @Override
    public final void onSuccess(String message) {

        switch (this.kind) {
            case 0:
                Logger.debug("心跳成功 --> " + message);

                try {
                    JSONObject json = new JSONObject(message);

                    // getInt throws if the key is missing or not numeric; the catch below logs it,
                    // so a malformed heartbeat never logs the user out.
                    int login_time_out = json.getInt("login_time_out");

                    if (login_time_out == 1) {
                        UserAccount userAccount = this.sdk.userAccount;
                        // Logout needs all three: the flag equals 1, an account is present, and it
                        // is marked real-name.
                        if (userAccount != null && userAccount.isRealName()) {
                            this.sdk.logout();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 1:
                // The parsed object replaces sdk.vipInfo before the success event is posted, so
                // listeners read the new value.
                this.sdk.vipInfo = new Gson().fromJson(message, VipInfo.class);
                Logger.debug("VIP Info : " + this.sdk.getVipInfo());
                MessageManager.getInstance()
                        .postMessage(new ChannelEvent(ChannelCode.LOAD_ACCOUNT_VIP_INFO_SUCCESS));
                break;
            case 2:
                this.sdk.activitiesConfig = new Gson().fromJson(message, ActivitiesConfig.class);
                Logger.debug("活动配置 --> " + this.sdk.activitiesConfig);
                MessageManager.getInstance()
                        .postMessage(new ChannelEvent(ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS));
                break;
            default:
                Logger.debug("首次安装激活上报成功");
                // On success, false is stored for isFirstActiveAppReport in the Base5aw cache; a
                // failed report leaves the cached value unchanged.
                SharedPreferencesUtils.saveCacheData(this.sdk.activity, "Base5aw", "isFirstActiveAppReport", false);
        }

    }

}
