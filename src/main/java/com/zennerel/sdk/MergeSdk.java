/*
 * Exposes the game-facing SDK API as a lazily created singleton, and hands most work to
 * MergeManager, ApiManager, plugin singletons and ActivityLifeCycleProxy. Most entry points first
 * run guard checks: a non-null activity, MergeManager.isInitSdk, and a logged-in user from
 * getCurrentUser(). A failed guard reports an error code and message through MergeManager.onResult
 * or the caller's listener, and does not throw. Network calls build a JSON body from a copy of
 * ApiManager.deviceInfo and append appId, channel id and channel version to a service path. They
 * send it with signedRequest to a host chosen by MergeConfigs.getDomainName, and the callback
 * object passed in gets the reply.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.ISubmitCustomEventListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.emergency.ILoginCallback;
import com.zennerel.sdk.interfaces.init.IInitExtensionInfoCallback;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.manager.MergeConfigs;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeCustomData;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.config.MergeShareConfig;
import com.zennerel.sdk.models.config.MergeUpdateConfig;
import com.zennerel.sdk.models.params.OrderParams;
import com.zennerel.sdk.models.type.AdvertiseType;
import com.zennerel.sdk.ui.reInit.ReInitDialog;
import com.zennerel.sdk.utils.Logger;
import com.garnelin.mobile.MobileManager;
import com.sdk.common.manager.CommonCacheManager;
import com.sdk.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class MergeSdk {

    /**
     * Set by setSdkListener. initSdk refuses to start while this is null, except for appId "1627",
     * and passes it on to MergeManager.init2.
     */
    public IMergeListener sdkListener;

    /**
     * 重新初始化弹窗
     */
    public ReInitDialog reInitDialog;

    /**
     * Volatile so that the unlocked first check in getInstance only sees a fully constructed
     * object published by another thread.
     */
    public static volatile MergeSdk instance;


    /**
     * Double-checked locking: the lock is taken only while instance is still null. The second
     * check inside the lock stops two threads that both saw null from each creating an object.
     */
    public static MergeSdk getInstance() {
        if (instance == null) {
            synchronized (MergeSdk.class) {
                if (instance == null) {
                    instance = new MergeSdk();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化
     *
     * @param activity 游戏Activity
     * @param appId    游戏id
     * @param appKey   游戏key
     */
    public void initSdk(Activity activity, String appId, String appKey) {
        Logger.log("调用Sdk初始化 , AppId : " + appId + " , AppKey : " + appKey);
        // A null activity is only logged; no listener or onResult callback is told, because none
        // may be registered yet.
        if (activity == null) {
            Logger.error("初始化接口 , Activity为空");
            return;
        }

        //appId为1627时允许未注册回调监听
        if (!appId.equals("1627") && this.sdkListener == null) {
            Logger.error("请先调用MergeSdk.getInstance().setSdkListener()方法，注册回调监听，再调用初始化接口");
            return;
        }
        // For appId "1627" the listener handed on here may be null.
        MergeManager.getInstance().init2(activity, appId, appKey, sdkListener);
    }


    /**
     * 注册SDK事件回调监听
     *
     * @param sdkListener 回调监听
     */
    public void setSdkListener(IMergeListener sdkListener) {
        Logger.log("注册Sdk事件回调监听");
        Logger.burialPoint("调用Sdk setSdkListener");
        // The manager's listener is set only when it has none yet. A second call replaces
        // sdkListener on this object but leaves MergeManager.mergeListener pointing at the first
        // listener.
        this.sdkListener = sdkListener;
        MergeManager manager = MergeManager.getInstance();
        if (manager.mergeListener == null) {
            manager.mergeListener = sdkListener;
        }
    }


    @Deprecated
    public void onMergeCreate(Activity activity) {
        // These deprecated hooks forward straight to ActivityLifeCycleProxy without the
        // null-activity check that the newer onMerge* methods below perform.
        Logger.burialPoint("调用Sdk onMergeCreate");
        ActivityLifeCycleProxy.getInstance().onProxyCreate(activity);
    }

    @Deprecated
    public void onMergeStart(Activity activity) {
        Logger.burialPoint("调用Sdk onMergeStart");
        ActivityLifeCycleProxy.getInstance().onProxyStart(activity);
    }

    @Deprecated
    public void onMergeResume(Activity activity) {
        Logger.burialPoint("调用Sdk onMergeResume");
        ActivityLifeCycleProxy.getInstance().onProxyResume(activity);
    }

    @Deprecated
    public void onMergePause(Activity activity) {
        Logger.burialPoint("调用Sdk onMergePause");
        ActivityLifeCycleProxy.getInstance().onProxyPause(activity);
    }

    @Deprecated
    public void onMergeStop(Activity activity) {
        Logger.burialPoint("调用Sdk onMergeStop");
        ActivityLifeCycleProxy.getInstance().onProxyStop(activity);
    }

    @Deprecated
    public void onMergeDestroy(Activity activity) {
        Logger.burialPoint("调用Sdk onMergeDestroy");
        ActivityLifeCycleProxy.getInstance().onProxyDestroy(activity);
    }

    /**
     * 登录
     */
    public void showLogin() {
        Logger.log("调用Sdk登录");
        // This guard is shared by most entry points. When init has not finished, the re-init
        // dialog is offered (if enabled), 404103 is reported through onResult, and nothing else
        // runs.
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }

        // Login is refused while a user is already held; showLogout must clear it first.
        if (MergeManager.getInstance().getCurrentUser() != null) {
            MergeManager.getInstance().onResult(404103, "已经存在登录用户");
            return;
        }
        MergeManager manager = MergeManager.getInstance();
        // Throttle backed by shared preferences, so it also holds across app restarts. Example: a
        // call accepted at t=10000 ms and a second at t=12500 ms gives 2500 < 3000, so the second
        // is rejected. The stored time is not updated on rejection, so a call at t=13001 ms
        // passes.
        long lastRequireLoginTime = SharedPreferencesUtils.loadCacheData(manager.getGameActivity(), "MergeSdk", "lastRequireLoginTime", 0L);
        if (System.currentTimeMillis() - lastRequireLoginTime < 3000L) {
            manager.onResult(404103, "请勿短时间内多次调用接口");
        } else {
            // The timestamp is written before the login attempt, so a later failure of that
            // attempt still blocks retries for 3 s.
            SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "MergeSdk", "lastRequireLoginTime", System.currentTimeMillis());
            Logger.burialPoint("调用Sdk showLogin");
            //应急模式：有缓存账号则自动登录，否则通过反射拉起应急登录
            if (MergeManager.isEmergencyGame) {
                String username = SharedPreferencesUtils.loadCacheData(manager.getGameActivity(), "GameEmergency", "username", "");
                String password = SharedPreferencesUtils.loadCacheData(manager.getGameActivity(), "GameEmergency", "password", "");
                // Both cached values must be non-empty (null counts as empty) for the silent
                // sign-in; otherwise the plugin's own login UI is used.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    manager.signIn(username, password, null, null, "自动登录中....");
                } else {
                    EmergencyManagerBridge emergencyPlugin = EmergencyManagerBridge.getInstance();
                    Activity gameActivity = manager.getGameActivity();
                    EmergencyLoginCallback loginCallback = new EmergencyLoginCallback(manager);
                    try {
                        // The plugin class and instance come from EmergencyManagerBridge. A null
                        // class means the plugin is absent. Any reflection failure lands in the
                        // catch and is reported as 404103, including a missing login(Activity,
                        // ILoginCallback) method or an exception thrown inside login, which invoke
                        // wraps.
                        Class<?> pluginClass = emergencyPlugin.emergencyClass;
                        if (pluginClass != null) {
                            pluginClass.getDeclaredMethod("login", Activity.class, ILoginCallback.class)
                                    .invoke(emergencyPlugin.emergencyInstance, gameActivity, loginCallback);
                        } else {
                            manager.onResult(404103, "应急登录插件不存在");
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                        manager.onResult(404103, "应急登录调用失败");
                    }
                }
            } else {
                // The normal path does no credential caching here; UserPlugin handles the whole
                // login flow.
                UserPlugin.getInstance().login();
            }
        }
    }


    /**
     * 支付
     *
     * @param payParamsInfo 支付参数
     */
    public void showPay(MergePayParams payParamsInfo) {
        Logger.log("调用Sdk支付\n客户端下单 ,\n支付参数 : " + payParamsInfo);
        // The one-argument form always takes the client-side order path.
        showPay(payParamsInfo, true);

    }


    /**
     * 注销当前账号
     */
    public void showLogout() {
        Logger.log("调用Sdk注销当前账号");
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }

        // Logout needs a current user, and it skips the login throttle.
        if (MergeManager.getInstance().getCurrentUser() == null) {
            MergeManager.getInstance().onResult(404103, "请先登录");
            return;
        }

        Logger.burialPoint("调用Sdk showLogout");
        UserPlugin.getInstance().logout();

    }

    public String getGameUrl() {
        Logger.log("调用Sdk获取买量壳包游戏链接");
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            // Guard failures return an empty string, not null, and also report 404103 through
            // onResult.
            return "";
        }

        if (MergeManager.getInstance().getCurrentUser() == null) {
            MergeManager.getInstance().onResult(404103, "请先登录");
            return "";
        }
        MergeManager manager = MergeManager.getInstance();
        Logger.burialPoint("调用Sdk getGameUrl");
        // TextUtils.isEmpty treats null and "" alike. The toast is shown but the raw value is
        // still returned, so callers can receive null here.
        if (TextUtils.isEmpty(manager.shellExtension)) {
            manager.showToast("壳包游戏链接为空，请检查后台配置");
        }
        return manager.shellExtension;
    }

    /**
     * 退出游戏
     *
     * @param activity 游戏Activity
     */
    public void showExitGame(Activity activity) {
        Logger.log("调用Sdk退出游戏");
        // No init or login check applies; only a non-null activity is required before UserPlugin
        // takes over.
        if (activity == null) {
            Logger.error("退出游戏接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk showExitGame");
        UserPlugin.getInstance().exitGame(activity);
    }


    /**
     * 游戏角色信息上报
     *
     * @param userExtraData 角色信息
     */
    public void submitExtraData(MergeUserExtraData userExtraData) {
        Logger.log("调用Sdk游戏角色信息上报 , 角色信息 : " + userExtraData);
        // Null data and a null data type are reported before the init check, so these two cases
        // never show the re-init dialog.
        if (userExtraData == null) {
            MergeManager.getInstance().onResult(404103, "上报的角色信息为空");
            return;
        }
        if (userExtraData.getDataType() == null) {
            MergeManager.getInstance().onResult(404103, "角色上报时机为空 , 请检查setDataType传递参数");
            return;
        }
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }


        if (MergeManager.getInstance().getCurrentUser() == null) {
            MergeManager.getInstance().onResult(404103, "请先登录");
            return;
        }

        // The switch only records a burial point per type. Any other type value skips logging but
        // is still submitted below.
        switch (userExtraData.getDataType()) {
            case SelectServer:
                Logger.burialPoint("调用Sdk submitExtraData SelectServer");
                break;
            case CreateRole:
                Logger.burialPoint("调用Sdk submitExtraData CreateRole");
                break;
            case EnterGame:
                Logger.burialPoint("调用Sdk submitExtraData EnterGame");
                break;
            case ExitGame:
                Logger.burialPoint("调用Sdk submitExtraData ExitGame");
                break;
            case LevelUp:
                Logger.burialPoint("调用Sdk submitExtraData LevelUp");
                break;
        }

        MergeManager.getInstance().submitRoleData(userExtraData);

    }

    /**
     * 自定义事件信息上报
     *
     * @param eventInfo 上报数据
     */
    public void submitCustomEvent(MergeCustomData eventInfo, ISubmitCustomEventListener eventListener) {
        Logger.log("调用Sdk上报游戏自定义事件信息 , 事件信息 : " + eventInfo);
        // eventInfo and eventListener are dereferenced without null checks. There is no init or
        // login check either: the current user is read inside the try, so a missing user ends in
        // the catch and onFailed.
        if (TextUtils.isEmpty(eventInfo.getEventId())) {
            eventListener.onFailed("Event Id 不能为空");
            return;
        }
        Logger.burialPoint("调用Sdk submitCustomEvent");
        ApiManager apiManager = ApiManager.getInstance();
        CustomEventCallback requestCallback = new CustomEventCallback(eventListener);
        try {
            // Parsing the string form of deviceInfo gives a separate object, so the puts below
            // never modify the shared device info.
            JSONObject object = new JSONObject(apiManager.deviceInfo.toString());
            object.put("event_id", eventInfo.getEventId());
            object.put("event_name", eventInfo.getEventName());
            object.put("event_content", eventInfo.getEventContent());
            object.put("payLevel", eventInfo.getRoleVipLevel());
            object.put("roleID", eventInfo.getRoleId());
            object.put("roleName", eventInfo.getRoleName());
            object.put("roleLevel", eventInfo.getRoleLevel());
            object.put("serverID", eventInfo.getServerId());
            object.put("serverName", eventInfo.getServerName());
            object.put("ce", eventInfo.getRoleBatterPower());
            object.put("gang", eventInfo.getRoleLegion());
            object.put("uid", MergeManager.getInstance().getCurrentUser().getUserId());
            object.put("token", MergeManager.getInstance().getCurrentUser().getToken());
            object.put("source", eventInfo.getEventSource());
            object.put("purpose", eventInfo.getEventPurpose());
            object.put("roleCreateTime", eventInfo.getRoleCreateTime());
            // Example: appId "100", channel id 3, version 7 give "event/100/3/7". In emergency
            // mode the main channel id and version are used instead.
            String path = "event/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getChannelId() + "/"
                    + MergeManager.getInstance().channelConfig.getChannelVersion();
            if (MergeManager.isEmergencyGame) {
                path = "event/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getMainChannelId() + "/"
                        + MergeManager.getInstance().channelConfig.getMainChannelVersion();
            }
            // The path appears inside the URL and is also passed to signedRequest as its own
            // argument.
            apiManager.signedRequest("https://usevent." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, object, requestCallback);
        } catch (Exception e) {
            Logger.error(e);
            // Any exception while building or sending, such as a JSON error or a null user,
            // becomes a fixed-text onFailed.
            eventListener.onFailed("自定义事件上报失败");
        }

    }


    public void showShare(Activity activity, MergeShareConfig shareConfig, IShareCallback callback) {
        Logger.log("调用Sdk分享 , 参数 : " + shareConfig);
        if (activity == null) {
            Logger.error("分享接口，Activity为空");
            return;
        }
        //初始化尚未完成
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }

        Logger.burialPoint("调用Sdk showShare");
        // The missing share plugin is reported on the caller's callback with 404111, not through
        // MergeManager.onResult.
        if (ShareProxy.instance == null) {
            callback.onFailed(404111, "分享插件不支持");
            return;
        }
        // The callback is stored on the shared proxy before sharing starts, so a second share call
        // replaces the callback of one still in flight.
        ShareProxy.instance.callback = callback;
        ShareProxy.instance.share(shareConfig);
    }


    public void showRewardVideo(Activity activity, String advertiseId, String customData, ICpConcernedADListener listener) {
        Logger.log("调用Sdk激励视频广告 , 广告版位Id : " + advertiseId + " , 透传参数 : " + customData);
        if (activity == null) {
            Logger.error("激励视频广告接口，Activity为空");
            return;
        }
        //初始化尚未完成
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }
        //1. 广告版位Id为空
        if (TextUtils.isEmpty(advertiseId)) {
            // Ad errors go to the caller's listener with 404110, while the earlier init guard
            // still uses onResult.
            listener.onError(404110, "广告版位Id为空");
            return;
        }
        //2. 点击频率过快
        long lastClickTime = SharedPreferencesUtils.loadCacheData(activity, "MergeSdk", "lastShowAdvertiseTime", 0L);
        long currentClickTime = System.currentTimeMillis();
        if (lastClickTime != 0 && currentClickTime - lastClickTime < 1000L) {
            listener.onError(404110, "10s内不可重复点击");
            return;
        }
        //获取内部自定义的listener
        TimestampedAdListener compatListener = new TimestampedAdListener(activity, listener);
        // Plugin presence is checked after the wrapper is built; without the plugin no request is
        // sent.
        if (!PluginRegistry.getInstance().hasPlugin(4)) {
            listener.onError(404110, "广告插件不支持");
        } else {
            Logger.burialPoint("调用Sdk showRewardVideo");
            ApiManager apiManager = ApiManager.getInstance();
            AdvertiseType type = AdvertiseType.AD_TYPE_REWARD;
            RewardedVideoApiCallback requestCallback = new RewardedVideoApiCallback(advertiseId, activity, compatListener, customData);
            try {
                // The current user is read without a login check. Any failure here is only logged,
                // and the listener gets no onError from this catch.
                JSONObject object = new JSONObject(apiManager.deviceInfo.toString());
                object.put("uid", MergeManager.getInstance().getCurrentUser().getUserId());
                object.put("token", MergeManager.getInstance().getCurrentUser().getToken());
                object.put("site_id", advertiseId);
                object.put("type", type.getValue());
                // Unlike event and pay requests, the ad path keeps the normal channel id and
                // version even in emergency mode.
                String path = "usad/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getChannelId() + "/"
                        + MergeManager.getInstance().channelConfig.getChannelVersion();
                apiManager.signedRequest("https://usad." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, object, requestCallback);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * onMergeActivityResult 在Activity.onActivityResult()方法中调用
     *
     * @param activity    游戏Activity
     */
    public void onMergeActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each of these newer forwarding hooks drops a null activity with an error log before
        // recording anything. Otherwise it passes its arguments unchanged to
        // ActivityLifeCycleProxy.
        if (activity == null) {
            Logger.error("onMergeActivityResult接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeActivityResult");
        ActivityLifeCycleProxy.getInstance().onProxyActivityResult(activity, requestCode, resultCode, data);
    }


    /**
     * onMergeRestoreInstanceState 在Activity.onRestoreInstanceState()方法中调用
     */
    public void onMergeRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistableBundle) {
        if (activity == null) {
            Logger.error("onMergeRestoreInstanceState接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeRestoreInstanceState");
        ActivityLifeCycleProxy.getInstance().onProxyRestoreInstanceState(activity, savedInstanceState, persistableBundle);
    }

    /**
     * onMergeSaveInstanceState 在Activity.onSaveInstanceState()方法中调用
     */
    public void onMergeSaveInstanceState(Activity activity, Bundle outState) {
        if (activity == null) {
            Logger.error("onMergeSaveInstanceState接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeSaveInstanceState");
        ActivityLifeCycleProxy.getInstance().onProxySaveInstanceState(activity, outState);
    }

    /**
     * onMergeRequestPermissionsResult 在Activity.onRequestPermissionsResult()方法中调用
     */
    public void onMergeRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activity == null) {
            Logger.error("onMergeRequestPermissionsResult接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeRequestPermissionsResult");
        ActivityLifeCycleProxy.getInstance().onProxyRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * onMergeNewIntent在Activity.onNewIntent()方法中调用
     */
    public void onMergeNewIntent(Activity activity, Intent intent) {
        if (activity == null) {
            Logger.error("onMergeNewIntent接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeNewIntent");
        ActivityLifeCycleProxy.getInstance().onProxyNewIntent(activity, intent);
    }


    /**
     * onConfigurationChanged在Activity.onConfigurationChanged()方法中调用
     */
    public void onMergeConfigurationChanged(Activity activity, Configuration newConfig) {
        if (activity == null) {
            Logger.error("onMergeConfigurationChanged接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeConfigurationChanged");
        ActivityLifeCycleProxy.getInstance().onProxyConfigurationChanged(activity, newConfig);
    }

    /**
     * onWindowFocusChanged在Activity.onWindowFocusChanged()方法中调用
     */
    public void onMergeWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (activity == null) {
            Logger.error("onMergeWindowFocusChanged接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeWindowFocusChanged");
        ActivityLifeCycleProxy.getInstance().onProxyWindowFocusChanged(activity, hasFocus);
    }

    /**
     * onMergeRestart在Activity.onRestart()方法中调用
     */
    public void onMergeRestart(Activity activity) {
        if (activity == null) {
            Logger.error("onMergeRestart接口，Activity为空");
            return;
        }
        Logger.burialPoint("调用Sdk onMergeRestart");
        ActivityLifeCycleProxy.getInstance().onProxyRestart(activity);
    }


    /**
     * isClientPay true builds a full order from the pay parameters. With false, the game's orderId
     * is sent as an already created server-side order, and only its details are requested.
     */
    public void showPay(MergePayParams payParamsInfo, boolean isClientPay) {
        Logger.log("调用Sdk支付\n是否客户端下单 : " + isClientPay + "\n支付参数 : " + payParamsInfo);
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }


        // The pay path has no throttle and no null check on payParamsInfo, which is read directly
        // below.
        if (MergeManager.getInstance().getCurrentUser() == null) {
            MergeManager.getInstance().onResult(404103, "请先登录");
            return;
        }

        if (isClientPay) {
            MergeManager manager = MergeManager.getInstance();
            Logger.debug("客户端下单 , " + payParamsInfo);
            Logger.burialPoint("调用Sdk showPay");
            OrderParams orderParams = new OrderParams();
            // The user id must parse as an int; otherwise NumberFormatException is thrown before
            // the try below.
            orderParams.setUid(Integer.parseInt(manager.getCurrentUser().getUserId()));
            orderParams.setNums(payParamsInfo.getBuyNum());
            // Amounts are price times 100 in float arithmetic. Example: price 6.0 with buyNum 2
            // gives money 600.0 and total 1200.0.
            orderParams.setMoney(payParamsInfo.getPrice() * 100.0F);
            orderParams.setTotal(payParamsInfo.getPrice() * payParamsInfo.getBuyNum() * 100.0F);
            orderParams.setGameOrder(payParamsInfo.getOrderId());
            orderParams.setProductId(payParamsInfo.getProductId());
            orderParams.setProductName(payParamsInfo.getProductName());
            orderParams.setProductType(payParamsInfo.getProductType());
            orderParams.setRoleId(payParamsInfo.getRoleId());
            orderParams.setRoleName(payParamsInfo.getRoleName());
            orderParams.setRoleLevel(payParamsInfo.getRoleLevel());
            orderParams.setServerId(payParamsInfo.getServerId());
            orderParams.setServerName(payParamsInfo.getServerName());
            orderParams.setNotifyUrl(payParamsInfo.getPayNotifyUrl());
            orderParams.setExtension(payParamsInfo.getExtension());
            // Either id being 15 is enough to attach the channel result data to orderParams.
            if (manager.channelConfig.getMainChannelId() == 15 || manager.channelConfig.getChannelId() == 15) {
                orderParams.setYSdkLoginData(manager.getChannelResultData());
            }
            orderParams.setPayLevel(payParamsInfo.getPayLevel());
            Logger.debug("Order Params : " + orderParams);
            ApiManager apiManager = ApiManager.getInstance();
            Activity gameActivity = manager.getGameActivity();
            PayOrderCallback requestCallback = new PayOrderCallback(manager, payParamsInfo);
            try {
                // This starts from the same deviceInfo copy used by the other requests, so the
                // order fields are added on top of the device fields.
                JSONObject object = new JSONObject(apiManager.deviceInfo.toString());
                object.put("uid", orderParams.getUid());
                object.put("nums", orderParams.getNums());
                object.put("money", orderParams.getMoney());
                object.put("total", orderParams.getTotal());
                object.put("payLevel", orderParams.getPayLevel());
                object.put("gameOrder", orderParams.getGameOrder());
                object.put("productID", orderParams.getProductId());
                object.put("productName", orderParams.getProductName());
                object.put("productType", orderParams.getProductType());
                object.put("roleID", orderParams.getRoleId());
                object.put("roleName", orderParams.getRoleName());
                object.put("roleLevel", orderParams.getRoleLevel());
                object.put("serverID", orderParams.getServerId());
                object.put("serverName", orderParams.getServerName());
                object.put("token", MergeManager.getInstance().getCurrentUser().getToken());
                object.put("notifyUrl", orderParams.getNotifyUrl());
                object.put("extension", orderParams.getExtension());
                object.put("channelExtension", PayProxy.getInstance().initPayChannelExtension());
                // Here both ids must equal 15. A config where only one matches sets the field on
                // orderParams above but does not send it.
                if (MergeManager.getInstance().channelConfig.getMainChannelId() == 15 && MergeManager.getInstance().channelConfig.getChannelId() == 15) {
                    object.put("ysdkLoginData", orderParams.getYSdkLoginData());
                }
                // When both ids equal 6, the cached string under "vivoChannelInfo" is sent, or ""
                // if none is cached.
                if (MergeManager.getInstance().channelConfig.getMainChannelId() == 6 && MergeManager.getInstance().channelConfig.getChannelId() == 6) {
                    object.put("channelInfo",
                            SharedPreferencesUtils.loadCacheData(gameActivity, "MergeSdk", "vivoChannelInfo", ""));
                }
                String path = "uspay/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getChannelId() + "/"
                        + MergeManager.getInstance().channelConfig.getChannelVersion();
                // Emergency mode switches the path to the emergency channel id and version; event
                // requests use the main ones instead.
                if (MergeManager.isEmergencyGame) {
                    path = "uspay/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getEmergencyChannelId() + "/"
                            + MergeManager.getInstance().channelConfig.getEmergencyChannelVersion();
                }
                apiManager.signedRequest("https://uspay." + MergeConfigs.getDomainName(gameActivity) + "/" + path, path, object, requestCallback);
            } catch (Exception e) {
                // Failures are only logged; the game receives no pay result from this catch.
                Logger.error(e);
            }
        } else {
            MergeManager manager = MergeManager.getInstance();
            Logger.debug("服务端下单 , " + payParamsInfo);
            Logger.burialPoint("调用Sdk showPay");
            OrderParams orderParams = new OrderParams();
            // The game-supplied order id is the only order data used on this path, stored as the
            // merge order.
            String orderId = payParamsInfo.getOrderId();
            orderParams.setMergeOrder(orderId);
            if (manager.channelConfig.getMainChannelId() == 15 || manager.channelConfig.getChannelId() == 15) {
                orderParams.setYSdkLoginData(manager.getChannelResultData());
            }
            Logger.debug("Order Params : " + orderParams);
            ApiManager apiManager = ApiManager.getInstance();
            Activity gameActivity = manager.getGameActivity();
            PayOrderDetailCallback requestCallback = new PayOrderDetailCallback(manager, payParamsInfo, orderId);
            try {
                // The server-side branch sends only the token, the order id as orderInfo, the
                // channel extension and the channel-specific extras.
                JSONObject object = new JSONObject(apiManager.deviceInfo.toString());
                object.put("token", MergeManager.getInstance().getCurrentUser().getToken());
                object.put("orderInfo", orderParams.getMergeOrder());
                object.put("channelExtension", PayProxy.getInstance().initPayChannelExtension());
                if (MergeManager.getInstance().channelConfig.getMainChannelId() == 15 && MergeManager.getInstance().channelConfig.getChannelId() == 15) {
                    object.put("ysdkLoginData", orderParams.getYSdkLoginData());
                }
                if (MergeManager.getInstance().channelConfig.getMainChannelId() == 6 && MergeManager.getInstance().channelConfig.getChannelId() == 6) {
                    object.put("channelInfo",
                            SharedPreferencesUtils.loadCacheData(gameActivity, "MergeSdk", "vivoChannelInfo", ""));
                }
                // Example: appId "100", channel id 3, version 7 give "usorder/100/3/7", sent to
                // the usorder host.
                String path = "usorder/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getChannelId() + "/"
                        + MergeManager.getInstance().channelConfig.getChannelVersion();
                if (MergeManager.isEmergencyGame) {
                    path = "usorder/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getEmergencyChannelId() + "/"
                            + MergeManager.getInstance().channelConfig.getEmergencyChannelVersion();
                }
                apiManager.signedRequest("https://usorder." + MergeConfigs.getDomainName(gameActivity) + "/" + path, path, object, requestCallback);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * 获取信通院MsaSdkOaId值
     *
     * @param context
     * @return
     */
    public String getOaId(Context context) {
        Logger.log("调用Sdk获取信通院MsaSdkOaId值");
        // A null context returns "unKnown" with a capital K, while missing pre-authorization
        // returns "unknown". A caller comparing strings must handle both spellings.
        if (context == null) {
            Logger.error("getOaId接口，Context为空");
            return "unKnown";
        }

        Logger.burialPoint("调用Sdk getOaId");
        String oaId;
        // The OAID is read from MobileManager only once pre-authorization is recorded in
        // CommonCacheManager.
        if (CommonCacheManager.isGrantedPreAuthor(context)) {
            oaId = MobileManager.getInstance().getOaId();
        } else {
            Logger.warn("可忽略,我方二次处理预授权相关后,返回真实的OAID数值,默认返回unknown");
            oaId = "unknown";
        }
        return oaId;
    }

    /**
     * Activity is a Context, so a call with an Activity-typed argument resolves to this more
     * specific overload. The logic matches the Context version.
     */
    @Deprecated
    public String getOaId(Activity activity) {
        Logger.log("调用Sdk获取信通院MsaSdkOaId值---兼容Activity");
        if (activity == null) {
            Logger.error("getOaId接口，Activity为空");
            return "unKnown";
        }

        Logger.burialPoint("调用Sdk getOaId");
        String oaId;
        if (CommonCacheManager.isGrantedPreAuthor(activity)) {
            oaId = MobileManager.getInstance().getOaId();
        } else {
            Logger.warn("可忽略,我方二次处理预授权相关后,返回真实的OAID数值,默认返回unknown");
            oaId = "unknown";
        }
        return oaId;
    }

    /**
     * 获取初始化接口下发额外参数
     *
     * @param activity
     * @param callback
     */
    public void getInitExtensionInfo(Activity activity, IInitExtensionInfoCallback callback) {
        Logger.log("获取初始化配置的额外参数");
        if (activity == null) {
            // This method reports its errors with 404000, where the other entry points use 404103.
            MergeManager.getInstance().onResult(404000, "getInitExtensionInfo接口调用，Activity为空");
            return;
        }
        //初始化尚未完成
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404000, "初始化尚未完成，请先调用初始化接口");
            return;
        }

        Logger.burialPoint("调用Sdk getInitExtensionInfo");

        ApiManager apiManager = ApiManager.getInstance();
        InitExtensionCallback requestCallback = new InitExtensionCallback(callback);
        try {
            // The request carries a service field naming the call, and its path uses the main
            // channel id and version. Failures are only logged, and callback gets no error from
            // this catch.
            JSONObject object = new JSONObject(apiManager.deviceInfo.toString());
            object.put("service", "getInitServerExtensionInfo");
            String path = "getInitServerExtensionInfo/" + MergeManager.getInstance().appId + "/"
                    + MergeManager.getInstance().channelConfig.getMainChannelId() + "/" + MergeManager.getInstance().channelConfig.getMainChannelVersion();
            apiManager.signedRequest("https://usmini." + MergeConfigs.getDomainName(activity) + "/" + path, path, object, requestCallback);
        } catch (Exception e) {
            Logger.error(e);
        }


    }


    public final void showReInitDialog() {
        // This is gated by the static MergeManager.showReInitDialog flag; when it is false the
        // guards only log a warning.
        if (MergeManager.showReInitDialog) {
            if (MergeManager.getInstance().getGameActivity() == null) {
                return;
            }
            // Dialogs must be shown on the UI thread, and callers may be on any thread. The dialog
            // is created once, bound to the game activity current at that moment, and reused on
            // later calls.
            MergeManager.getInstance().getGameActivity().runOnUiThread(() -> {
                if (reInitDialog == null) {
                    reInitDialog = new ReInitDialog(MergeManager.getInstance().getGameActivity());
                }
                // An already visible dialog is dismissed and shown again, so repeated failures
                // never stack dialogs.
                if (reInitDialog.isShowing()) {
                    reInitDialog.dismiss();
                }
                reInitDialog.show();
            });
        } else {
            Logger.warn("初始化失败，没有配置显示重新初始化窗口，请根据返回字段消息进行处理");
        }
    }


    /**
     * Static so update can pass it as a method reference; it reads only manager.updateConfig, not
     * any activity.
     */
    public static void updateGame() {
        MergeManager manager = MergeManager.getInstance();
        Logger.burialPoint("调用Sdk update");
        MergeUpdateConfig updateConfig = manager.updateConfig;
        // A null config, or one whose flag says no update, ends with a debug log and no plugin
        // call.
        if (updateConfig != null && updateConfig.isUpDateGame()) {
            UpdatePlugin.getInstance().update(manager.updateConfig);
        } else {
            Logger.debug("没有更新版本");
        }
    }

    /**
     * 更新
     *
     * @param activity
     */
    public void update(Activity activity) {
        Logger.log("调用Sdk更新接口");
        if (activity == null) {
            Logger.error("更新接口，Activity为空");
            return;
        }
        if (!MergeManager.getInstance().isInitSdk) {
            showReInitDialog();
            MergeManager.getInstance().onResult(404103, "初始化尚未完成，请先调用初始化接口");
            return;
        }

        // The given activity only supplies the UI thread; updateGame does not use it.
        activity.runOnUiThread(MergeSdk::updateGame);

    }

}
