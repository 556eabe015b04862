/*
 * Processes the server's reply to SDK initialization and brings the SDK up from it. It stores the
 * reply, takes SDK and pay channel IDs from it, tags crash reports with the game and channel IDs,
 * activates the manager and decides whether login must switch channels. It then caches emergency
 * credentials, builds the update config, configures ad mediation when plugin 4 is registered, and
 * initializes the emergency, user, pay, update and share components in that order. Any exception
 * along the way, including a missing required JSON key, ends in onFailed, which clears isInitSdk
 * and reports error 404101.
 */
package com.zennerel.sdk;

import android.text.TextUtils;

import com.obnotix.base.CrashReportManager;
import com.zennerel.ads.platform.models.AdPlatform;
import com.zennerel.ads.platform.models.MediationAdapterConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.config.MergeUpdateConfig;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

// MergeSDK 初始化回调
public final class SdkInitCallback implements IApiCallback {

    public final MergeManager manager;

    public SdkInitCallback(MergeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailed(final String message) {
        // Marks the SDK as not initialized both for a failed request and for a reply that could
        // not be processed.
        MergeManager.isInitSdk = false;
        this.manager.onResult(404101, message);
    }

    @Override
    public void onSuccess(final String url, final String result) {
        // 保存 渠道包信息
        this.manager.channelConfig.setInitChannelInfo(result);

        try {
            // Parsed from the stored copy; SDK and pay channel IDs both start from the same
            // sdkChannelID and subChannelId values, defaulting to 0 and "0", and the order
            // callbacks may later overwrite the pay pair. Crash tags join ID and sub ID with a
            // dash, so channel 5 with sub channel "0" becomes "5-0".
            final JSONObject resultJson = new JSONObject(this.manager.channelConfig.getInitChannelInfo());

            // 设置 SDK 渠道 ID
            this.manager.channelConfig.setSdkChannelId(resultJson.optInt("sdkChannelID", 0));
            // 设置 SDK 子渠道 ID
            this.manager.channelConfig.setSdkSubChannelId(resultJson.optString("subChannelId", "0"));
            // 设置 支付渠道ID
            this.manager.channelConfig.setPayChannelId(resultJson.optInt("sdkChannelID", 0));
            // 设置 支付子渠道ID
            this.manager.channelConfig.setPaySubChannelId(resultJson.optString("subChannelId", "0"));

            // MergeSDK 上传游戏ID
            CrashReportManager.getInstance().uploadExtensionInfo("MergeAppId", this.manager.appId);
            // MergeSDK 上传本地渠道信息
            CrashReportManager.getInstance().uploadExtensionInfo("LocalChannel",
                    this.manager.channelConfig.getLocalChannelId() + "-" + this.manager.channelConfig.getLocalSubChannelId());
            // MergeSDK 上传渠道信息
            CrashReportManager.getInstance().uploadExtensionInfo("SdkChannel",
                    this.manager.channelConfig.getSdkChannelId() + "-" + this.manager.channelConfig.getSdkSubChannelId());
            // MergeSDK 上传支付渠道信息
            CrashReportManager.getInstance().uploadExtensionInfo("PayChannel",
                    this.manager.channelConfig.getPayChannelId() + "-" + this.manager.channelConfig.getPaySubChannelId());

            MergeManager.activate(this.manager);

            // True when the locally packaged channel differs from the one the server assigned;
            // UserPlugin reads this flag when it initializes, so it must be set before
            // UserPlugin.init below.
            MergeManager.isSwitchLogin = this.manager.channelConfig.getLocalChannelId() != this.manager.channelConfig.getSdkChannelId();

            Logger.debug("isSwitchLogin : " + MergeManager.isSwitchLogin);

            // 紧急救援
            if (MergeManager.isEmergencyGame) {
                // 是否有扩展字段
                String extension = resultJson.optString("extension");
                // The emergency extension is only decoded for logging.
                if (!TextUtils.isEmpty(extension)) {
                    Logger.debug("extension : " + new String(Base64.decode(extension)));
                }
                String username = resultJson.optString("user");
                String password = resultJson.optString("pwd");

                Logger.debug("username : " + username);

                // Only non-empty values are cached in the GameEmergency store, so an empty field
                // in the reply leaves any earlier saved value in place.
                if (!TextUtils.isEmpty(username)) {
                    SharedPreferencesUtils.saveCacheData(this.manager.getGameActivity(), "GameEmergency", "username", username);
                }

                if (!TextUtils.isEmpty(password)) {
                    SharedPreferencesUtils.saveCacheData(this.manager.getGameActivity(), "GameEmergency", "password", password);
                }
            }

            // 获取游戏更新信息
            this.manager.updateConfig = new MergeUpdateConfig(
                    resultJson.optInt("isUpdateGame", 0),
                    resultJson.optInt("isUpdate", 0),
                    resultJson.optString("updateURL", "")
            );
            Logger.debug("Update Game Config : " + this.manager.updateConfig);

            // 初始化广告
            if (PluginRegistry.getInstance().hasPlugin(4)) {
                // 广告初始化数据
                String adInitParams = resultJson.optString("adInitParams", "");
                // An absent or empty adInitParams skips mediation setup without reporting any
                // error.
                if (!adInitParams.isEmpty()) {
                    String adInitData = new String(Base64.decode(adInitParams));
                    Logger.debug("Advertising InitData : " + adInitData);
                    // A decoded value of "[]" or empty text is reported as error 404110 but
                    // initialization continues; other text that is not a JSON object makes the
                    // constructor below throw and fails the whole initialization.
                    if (!TextUtils.isEmpty(adInitData) && !adInitData.equals("[]")) {
                        // 广告平台初始化配置
                        MergeAdsPlatformInitConfig platformInitConfig = new MergeAdsPlatformInitConfig();
                        ArrayList<MediationAdapterConfig> mediationAdapterConfigList = new ArrayList<>();

                        // 转 Json
                        JSONObject jsonObject = new JSONObject(adInitData);
                        // Each top-level value describes one ad platform: ADPlatformID selects the
                        // platform, and mediaParameterList holds a nested JSON object encoded as a
                        // string, parsed separately.
                        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            JSONObject child = jsonObject.getJSONObject(key);

                            JSONObject childCache = new JSONObject(child.getString("mediaParameterList"));
                            Logger.debug("Child Data : " + childCache);

                            MediationAdapterConfig adapterConfig = new MediationAdapterConfig();
                            // getString throws when ADPlatformID or mediaParameterList is missing,
                            // failing initialization, while the media app fields fall back to
                            // empty strings.
                            adapterConfig.setAdPlatform(AdPlatform.fromId(child.getString("ADPlatformID")));
                            adapterConfig.setAppId(childCache.optString("mediaAppID", ""));
                            adapterConfig.setAppKey(childCache.optString("mediaAppKey", ""));
                            adapterConfig.setAppName(childCache.optString("mediaAppName", ""));

                            mediationAdapterConfigList.add(adapterConfig);
                        }

                        platformInitConfig.setMediationAdapterConfigList(mediationAdapterConfigList);

                        // The proxy is initialized once, with every adapter collected from the
                        // loop.
                        MergeAdsManagerProxy.instance.init(this.manager.getGameActivity(), platformInitConfig);
                    } else {
                        this.manager.onResult(404110, "广告配置错误");
                    }
                }

                // 广告扩展数据
                String adExtension = resultJson.optString("adExtension");
                if (!TextUtils.isEmpty(adExtension)) {
                    Logger.debug("Advertising extension : " + new String(Base64.decode(adExtension)));
                }
            }

            // 紧急救援回调
            EmergencyManagerBridge.getInstance().initEmergency(this.manager.getGameActivity());
            // User 初始化
            UserPlugin.getInstance().init(this.manager.getGameActivity());
            // Pay 初始化
            PayProxy.getInstance().init(this.manager.getGameActivity());

            // These component inits run whatever the ad outcome, and only after isSwitchLogin has
            // been set.
            UpdatePlugin.getInstance().init(this.manager.getGameActivity());

            // 支持分享相关功能
            if (PluginRegistry.getInstance().hasPlugin(3)) {
                // Creates the shared ShareProxy once, checking again under the class lock, and
                // then initializes it on each successful init.
                if (ShareProxy.instance == null) {
                    synchronized (ShareProxy.class) {
                        if (ShareProxy.instance == null) {
                            ShareProxy.instance = new ShareProxy();
                        }
                    }
                }
                ShareProxy.instance.init(this.manager.getGameActivity());
            } else {
                // Missing share support is only logged and does not fail initialization.
                Logger.warn("不支持分享插件");
            }
        } catch (Exception e) {
            Logger.error(e);
            // Steps finished before the failure, such as the crash tags or activation, are not
            // undone.
            this.onFailed(e.toString());
        }
    }
}
