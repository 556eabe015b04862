/*
 * Coordinates a game's integration with a server-backed SDK layer through one shared singleton.
 * init2 reads developer properties and manifest metadata, then either shows a test dialog or
 * starts the init tasks, which post device and package info after a short delay. Login, role
 * reports, activation, payment checks and a once-a-minute heartbeat each copy the device info held
 * by ApiManager into a JSON body, add their own fields, and send a signed request whose path has
 * the form service/appId/channelId/subChannelId, with a matching callback object. The notify and
 * on-result methods report back to the game through IMergeListener, mostly on the UI thread, while
 * static flags such as isInitSdk and isEmergencyGame steer which branch each call takes.
 */
package com.zennerel.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotix.base.CrashReportManager;
import com.google.gson.GsonBuilder;
import com.zennerel.sdk.ActivateReportCallback;
import com.zennerel.sdk.EmergencyManagerBridge;
import com.zennerel.sdk.HeartbeatCallback;
import com.zennerel.sdk.LoginCallback;
import com.zennerel.sdk.LoginVerifyCallback;
import com.zennerel.sdk.PayProxy;
import com.zennerel.sdk.PayResultCallback;
import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.RoleReportCallback;
import com.zennerel.sdk.SdkInitCallback;
import com.zennerel.sdk.SwitchPayPlugin;
import com.zennerel.sdk.UpdatePlugin;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.models.config.MergeChannelConfig;
import com.zennerel.sdk.models.config.MergeUpdateConfig;
import com.zennerel.sdk.models.params.PropertiesParams;
import com.zennerel.sdk.models.params.UserParams;
import com.zennerel.sdk.ui.test.RunningTestDialog;
import com.zennerel.sdk.utils.Logger;
import com.garnelin.mobile.MobileManager;
import com.garnelin.ui.loading.LoadingDialog;
import com.sdk.common.manager.CommonCacheManager;
import com.sdk.common.utils.AssetsUtils;
import com.sdk.common.utils.Base64;
import com.sdk.common.utils.ChannelUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 功能: 聚合管理类
 */
public class MergeManager {
    // ************************************
    // Instance
    // ************************************
    public static volatile MergeManager instance;

    /**
     * Lazily creates the single shared instance with double-checked locking; the field is volatile
     * so a thread that sees it non-null also sees a fully constructed object.
     */
    public static MergeManager getInstance() {
        if (instance == null) {
            synchronized (MergeManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new MergeManager();
                }
            }
        }
        return instance;
    }

    // ************************************
    // Member Variable
    // ************************************
    public Activity gameActivity;
    /**
     * Set by init2; appId is the second segment of every request path built in this class.
     */
    public String appId;
    public String appKey;
    /**
     * Read by afterInit and by onResult for code 404101 to decide whether UpdatePlugin.update
     * runs; when it is null, no update is attempted.
     */
    public MergeUpdateConfig updateConfig;
    /**
     * Only one dialog is tracked: showLoadingDialog overwrites this reference, so
     * dismissLoadingDialog can only close the most recent one.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until init2 finds the developer properties file; the getters and reportInitInfo
     * fall back to default values while it is null or lacks a key.
     */
    public PropertiesParams propertiesParams;
    /**
     * Created once in the constructor and mutated in place; holds the local, SDK, pay and sign-in
     * channel and sub-channel ids that the request paths choose between.
     */
    public final MergeChannelConfig channelConfig;
    /**
     * Non-null only while a heartbeat is scheduled; startHeartBeat, notifyLogout and notifyExit
     * shut it down and set it back to null.
     */
    public ScheduledExecutorService heartBeatExecutor;
    /**
     * Cleared on logout and exit; onPayResult sends it inside the extension field only when both
     * the local and SDK channel ids are 15.
     */
    public String channelResultData;

    // 用户补充数据
    public MergeUserExtraData userExtraData = null;
    // 当前登录用户相关数据
    public UserParams currentUser = null;
    // 当前玩家支付的相关参数
    public MergePayParams currentPayParams = null;

    // 回调接口
    public IMergeListener mergeListener;
    // 是否初始化SDK
    public static boolean isInitSdk;
    // 失败后是否显示Dialog
    public static boolean showReInitDialog;
    // 是否应急包
    public static boolean isEmergencyGame;
    // 是否H5壳包游戏
    public static boolean isShellGame;
    /**
     * Cleared by resetFlags together with the other static flags.
     */
    public static boolean isChannelReady;
    // 是否切支付 默认false
    public static boolean isSwitchPay;
    // 本地渠道与SDK渠道不同时切登录
    public static boolean isSwitchLogin;

    /**
     * Keeps the text blank until an emergency-package login on a shell game replaces it with the
     * Base64-decoded extension value.
     */
    public String shellExtension = "blank";

    /**
     * resetFlags clears static state, so creating the singleton also wipes any flags left over in
     * the process.
     */
    public MergeManager() {
        channelConfig = new MergeChannelConfig();
        resetFlags();
    }

    /**
     * Used by the constructor and by notifyExit so that init2 can run again after an exit;
     * isSwitchLogin is not touched here.
     */
    public static void resetFlags() {
        isInitSdk = false;
        showReInitDialog = false;
        isEmergencyGame = false;
        isShellGame = false;
        isChannelReady = false;
        isSwitchPay = false;
    }

    // ************************************
    // Base Setter && Getter
    // ************************************

    public Activity getGameActivity() {
        // Null until init2 runs; most public methods check this first and log an error instead of
        // proceeding when it is null.
        return gameActivity;
    }

    public String getGameName() {
        // Yields an empty string when no properties were loaded or the GAME_NAME key is absent.
        return String.valueOf(propertiesParams != null && propertiesParams.hasConfig("GAME_NAME") ? propertiesParams.getConfig("GAME_NAME") : "");
    }

    public String getGameVersion() {
        // Falls back to "1" when the properties are missing or have no GAME_VERSION entry.
        return propertiesParams != null && propertiesParams.hasConfig("GAME_VERSION") ? propertiesParams.getConfig("GAME_VERSION") : "1";
    }

    public UserParams getCurrentUser() {
        return currentUser;
    }


    public MergePayParams getCurrentPayParams() {
        return currentPayParams;
    }

    public MergeUserExtraData getUserExtraData() {
        return userExtraData;
    }

    public String getChannelResultData() {
        return channelResultData;
    }

    // ************************************
    // Init2
    // ************************************

    /**
     * 初始化接口
     *
     * @param activity 游戏的主Activity
     * @param appId    游戏在Merge后台的AppId值
     * @param appKey   游戏在Merge后台的AppKey值
     */
    public final void init2(final Activity activity, final String appId,
                            final String appKey, IMergeListener mergeListener) {
        // Rejects a second init through onResult with code 404101; isInitSdk only becomes true in
        // notifyInit, so this blocks calls made after initialisation has reported success.
        if (MergeManager.isInitSdk) {
            this.onResult(404101, "请勿重复调用初始化接口");
            return;
        }

        // Activity does not override equals, so this is an identity check: a different activity
        // object from an earlier call is finished before the new one is stored.
        if (getGameActivity() != null && !getGameActivity().equals(activity)) {
            Logger.error("Warning!Reduplicate game activity was detected.Activity will finish immediately!");
            getGameActivity().finish();
        }

        this.gameActivity = activity;
        this.appId = appId;
        this.appKey = appKey;

        // Only the first non-null listener is kept; a later init2 with a different listener keeps
        // calling the original one.
        if (this.mergeListener == null) {
            this.mergeListener = mergeListener;
        }

        Logger.burialPoint("调用Sdk initSdk");
        Logger.burialPoint("AppId : " + appId + " , AppKey : " + appKey
                + " , PackageName : " + getGameActivity().getPackageName());

        /// 获取 merge_developer_config
        Map<String, String> assetPropConfig = AssetsUtils.getAssetPropConfig(activity, "merge_developer_config.properties");
        // The asset map is copied key by key into a fresh PropertiesParams; a null map means the
        // file was not found, and init stops below with code 404101 before any flag is read.
        PropertiesParams params;
        if (assetPropConfig != null) {
            params = new PropertiesParams();
            for (String key : assetPropConfig.keySet()) {
                params.setConfig(key, assetPropConfig.get(key));
            }
        } else {
            params = null;
        }
        propertiesParams = params;
        Logger.debug("PropertiesParams : " + propertiesParams);
        // 判空
        if (propertiesParams == null) {
            this.onResult(404101, "merge_developer_config.properties 不存在");
            return;
        }

        /// 校验 ChannelId
        // 未配置时默认为2 , 配置为null时为-1
        int channelId = 2;
        // Channel id rule: missing key gives 2, a key with a null value gives -1, anything else is
        // parsed as an integer, so a non-numeric value makes parseInt throw out of init2.
        if (propertiesParams.hasConfig("MERGE_CHANNEL")) {
            String releaseChannel = propertiesParams.getConfig("MERGE_CHANNEL");
            if (releaseChannel == null) {
                channelId = -1;
            } else {
                channelId = Integer.parseInt(releaseChannel);
            }
        }
        // ChannelId赋值
        channelConfig.setLocalChannelId(channelId);

        // 取SubChannelId
        String subChannelId = String.valueOf(MetaDataUtils.loadMetaDataValue(getGameActivity(), "subChannelId", 0));
        // SubChannelId赋值
        channelConfig.setLocalSubChannelId(subChannelId);
        // The sub-channel id comes from manifest metadata with a default of 0, turned into the
        // text "0", and the same value is used for local, SDK and pay sub-channels.
        channelConfig.setSdkSubChannelId(subChannelId);
        // 支付
        channelConfig.setPaySubChannelId(subChannelId);
        Logger.debug("ChannelId : " + channelConfig);
        Logger.burialPoint("ChannelId : " + channelId + " , SubChannelId : " + subChannelId);


        /// 是否显示重新初始化Dialog
        showReInitDialog = MetaDataUtils.loadMetaDataValue(getGameActivity(), "showReInitDialog", true);
        Logger.debug("是否配置显示重新初始化窗口 : " + showReInitDialog);


        /// 是否应急包
        isEmergencyGame = MetaDataUtils.loadMetaDataValue(getGameActivity(), "gameEmergency", false);
        Logger.debug("是否应急包 : " + isEmergencyGame);


        /// 是否H5壳包游戏
        isShellGame = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isShellGame", false);
        Logger.debug("是否H5壳包游戏 : " + isShellGame);

        /// 测试相关配置读取
        boolean isRunningTestChannel = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestChannel", false);
        boolean isRunningTestGame = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestGame", false);
        boolean isRunningTestImpl = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestImpl", false);
        boolean isRunningTestIssue = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestIssue", false);
        boolean isRunningTestMsa = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestMsa", false);
        boolean isRunningTestCrash = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestCrash", false);
        boolean isRunningTestMerge = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestMerge", false);
        boolean isRunningTestAdvertise = MetaDataUtils.loadMetaDataValue(getGameActivity(), "isRunningTestAdvertise", false);

        // Any one of the eight test metadata switches diverts to the test dialog, and in that case
        // this method does not call startInitTasks itself.
        boolean isRunningTest = isRunningTestChannel || isRunningTestGame || isRunningTestImpl || isRunningTestIssue
                || isRunningTestMsa || isRunningTestCrash || isRunningTestMerge || isRunningTestAdvertise;
        if (isRunningTest) {
            // Dialog测试
            getGameActivity().runOnUiThread(() -> {
                RunningTestDialog runningTestDialog = new RunningTestDialog(getGameActivity());
                runningTestDialog.show();
            });
        } else {
            // 正式流程
            startInitTasks();
        }
    }

    /**
     * MobileManager is initialised only when pre-authorisation is recorded as granted; the device
     * report is posted to the main looper 500 ms later whether or not that happened.
     */
    public final void startInitTasks() {
        /// 已授权时初始化 MobileManager
        if (CommonCacheManager.isGrantedPreAuthor(getGameActivity())) {
            MobileManager.getInstance().init(getGameActivity());
        } else {
            Logger.warn("Init 用户未授权");
        }

        /// 延时0.5秒提交游戏设备信息
        new Handler(Looper.getMainLooper()).postDelayed(this::reportInitInfo, 500);
    }

    /**
     * initDeviceInfo runs first so that deviceInfo is populated before it is copied into the
     * request body; the SdkInitCallback receives the server answer.
     */
    private void reportInitInfo() {
        ApiManager.getInstance().initDeviceInfo(getGameActivity());
        ApiManager apiManager = ApiManager.getInstance();
        Activity gameActivity = getGameActivity();
        SdkInitCallback callback = new SdkInitCallback(this);
        try {
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            // Sends 1 when a plugin is registered under id 4 in PluginRegistry, otherwise 0.
            params.put("isAdvertise", PluginRegistry.getInstance().hasPlugin(4) ? 1 : 0);
            JSONObject packInfo = new JSONObject();
            packInfo.put("channelId", ChannelUtils.readChannel(gameActivity));
            MergeManager manager1 = getInstance();
            PropertiesParams properties1 = manager1.propertiesParams;
            // Each package field falls back to a fixed default when the key is missing: "1.0.25"
            // for MSA and "unknown" for the others below.
            packInfo.put("msa", properties1 != null && properties1.hasConfig("MSA") ? manager1.propertiesParams.getConfig("MSA") : "1.0.25");
            MergeManager manager2 = getInstance();
            PropertiesParams properties2 = manager2.propertiesParams;
            packInfo.put("channel",
                    properties2 != null && properties2.hasConfig("CHANNEL_SDK_VERSION_CODE") ? manager2.propertiesParams.getConfig("CHANNEL_SDK_VERSION_CODE")
                    : "unknown");
            MergeManager manager3 = getInstance();
            PropertiesParams properties3 = manager3.propertiesParams;
            packInfo.put("impl", properties3 != null && properties3.hasConfig("IMPL") ? manager3.propertiesParams.getConfig("IMPL") : "unknown");
            MergeManager manager4 = getInstance();
            PropertiesParams properties4 = manager4.propertiesParams;
            packInfo.put("packageTime", properties4 != null && properties4.hasConfig("PACKAGE_TIME") ? manager4.propertiesParams.getConfig("PACKAGE_TIME") : "unknown");
            MergeManager manager5 = getInstance();
            PropertiesParams properties5 = manager5.propertiesParams;
            packInfo.put("extensionSdk", properties5 != null && properties5.hasConfig("EXTENSION") ? manager5.propertiesParams.getConfig("EXTENSION") : "unknown");
            // The package info is nested as a JSON string rather than an object, so the server
            // receives it as a text value.
            params.put("pack", packInfo.toString());
            // Uses the local channel ids; for example appId "a1", local channel 2 and sub-channel
            // "0" give usinit/a1/2/0, which is appended to the usinit host and also passed to
            // signedRequest as its own argument.
            String path = "usinit/" + getInstance().appId + "/" + getInstance().channelConfig.getLocalChannelId() + "/" + getInstance().channelConfig.getLocalSubChannelId();
            apiManager.signedRequest("https://usinit." + MergeConfigs.getDomainName(gameActivity) + "/" + path, path, params, callback);
        } catch (Exception e) {
            // Any JSON or request-building failure is only logged, so the callback is never
            // invoked and the game gets no init result from this path.
            Logger.error(e);
        }
    }

    // ************************************
    // Login & Logout
    // ************************************

    public final void signIn(final String userName, final String password, final String phone,
                             final String phoneCode, final String extend) {
        // The extend argument is shown as the loading dialog text; the request is sent with the
        // local channel ids.
        showLoadingDialog(getGameActivity(), extend);
        ApiManager apiManager = ApiManager.getInstance();
        LoginCallback callback = new LoginCallback(this, phone, phoneCode, userName, password);
        try {
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            // Account credentials are sent only when both name and password are non-null, while
            // phone and code are each added independently.
            if (userName != null && password != null) {
                params.put("user", userName);
                params.put("pwd", password);
            }
            if (phone != null) {
                params.put("type", "mobile");
                params.put("mobile", phone);
            }
            if (phoneCode != null) {
                params.put("code", phoneCode);
            }
            String path = "ussignin/" + getInstance().appId + "/" + getInstance().channelConfig.getLocalChannelId() + "/" + getInstance().channelConfig.getLocalSubChannelId();
            apiManager.signedRequest("https://ussignin." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Runs the normal login flow but drops the channel result after logging it; the game still
     * learns the outcome through the listener calls made later.
     */
    public final void loginByExtension(final String extension) {
        this.login(extension, result -> {
            Logger.debug("onLoginResultCallback --> result : " + result);
        });
    }

    public final void login(final String extension, final IChannelLoginResultCallback callback) {
        // In an emergency package the extension JSON is taken as the login result itself, and no
        // verification request is sent.
        if (isEmergencyGame) {
            // 应急包
            currentUser = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(extension, UserParams.class);

            String ext;
            try {
                JSONObject jsonObject = new JSONObject(extension);
                String mName = "extension";
                // The nested extension field is read from the same JSON; optString gives an empty
                // string when it is absent.
                ext = jsonObject.optString(mName);
                getCurrentUser().setExtension(ext);
                if (isShellGame) {
                    // For shell games the extension is Base64-decoded and kept in shellExtension;
                    // a decode failure is logged and leaves the previous value.
                    shellExtension = new String(Base64.decode(ext));
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            // UsChannelId
            getCurrentUser().setChannelId(String.valueOf(this.channelConfig.getLocalChannelId()));

            // Falls back to the SDK user name when the parsed user name is null or empty.
            if (getCurrentUser().getUserName() == null || TextUtils.isEmpty(getCurrentUser().getUserName())) {
                getCurrentUser().setUserName(getCurrentUser().getSdkUserName());
            }

            Logger.debug("Login User Result : " + getCurrentUser());
            // The channel callback runs before onLoginSuccess, which in turn reports to the game
            // listener and starts the heartbeat.
            callback.onLoginResultCallback(getCurrentUser());
            // 模拟登录回调
            onLoginSuccess(getCurrentUser());
        } else {
            showLoadingDialog(getGameActivity(), "用户登录验证中...");
            // 项目登录认证
            ApiManager apiManager = ApiManager.getInstance();
            Activity gameActivity = getGameActivity();
            LoginVerifyCallback verifyCallback = new LoginVerifyCallback(this, callback);
            try {
                JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
                // isStandAloneMode and isH5Login are sent as the strings "1" or "0".
                params.put("isStandAloneMode", MergeConfigs.isOfflineGame(gameActivity) ? "1" : "0");
                params.put("extension", extension);
                params.put("isH5Login", !MergeManager.isShellGame ? "0" : "1");
                // Verification uses the SDK channel ids, not the local ones, so it follows
                // whatever SDK channel channelConfig holds at this point.
                String path = "uslogin/" + getInstance().appId + "/" + getInstance().channelConfig.getSdkChannelId() + "/" + getInstance().channelConfig.getSdkSubChannelId();
                apiManager.signedRequest("https://uslogin." + MergeConfigs.getDomainName(gameActivity) + "/" + path, path, params, verifyCallback);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Clearing the user and stopping the heartbeat happen in notifyLogout on the UI thread, so
     * they take effect after this call returns.
     */
    public final void logout() {
        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        getGameActivity().runOnUiThread(this::notifyLogout);
    }

    /**
     * 游戏退出接口
     */
    public final void exitGame() {
        // notifyExit also resets the static flags, so after the exit callback init2 is accepted
        // again.
        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        getGameActivity().runOnUiThread(this::notifyExit);
    }

    // ************************************
    // After Method
    // ************************************

    public final void afterInit() {
        // Runs the update check and channel crash-report init before posting notifyInit, which is
        // where isInitSdk becomes true.
        Logger.log("Merge --> onInit Callback , isInitSdk : " + MergeManager.isInitSdk);

        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        Logger.burialPoint("调用Sdk update");
        /// 应用更新处理
        if (this.updateConfig != null && this.updateConfig.isUpDateGame()) {
            UpdatePlugin.getInstance().update(this.updateConfig);
        } else {
            Logger.debug("没有更新版本");
        }

        CrashReportManager.getInstance().channelSdkInit(getGameActivity());

        // The listener's onInit is reached only through this post, so it always runs on the UI
        // thread.
        getGameActivity().runOnUiThread(this::notifyInit);
    }

    // 角色上报
    public final void notifySubmitRoleInfo() {
        // Turns the data type of the last submitted role data into a success message for the
        // listener; types outside the five cases get a generic timing message.
        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        getGameActivity().runOnUiThread(() -> {
            String message;
            switch (getUserExtraData().getDataType()) {
                case CreateRole:
                    Logger.burialPoint("Sdk回调 onSubmitGameInfoResult CreateRole");
                    message = "创建角色时机" + " , 角色信息上报成功";
                    break;
                case SelectServer:
                    Logger.burialPoint("Sdk回调 onSubmitGameInfoResult SelectServer");
                    message = "选择服务器时机" + " , 角色信息上报成功";
                    break;
                case LevelUp:
                    Logger.burialPoint("Sdk回调 onSubmitGameInfoResult LevelUp");
                    message = "角色升级时机" + " , 角色信息上报成功";
                    break;
                case EnterGame:
                    Logger.burialPoint("Sdk回调 onSubmitGameInfoResult EnterGame");
                    message = "进入游戏时机" + " , 角色信息上报成功";
                    break;
                case ExitGame:
                    Logger.burialPoint("Sdk回调 onSubmitGameInfoResult ExitGame");
                    message = "离开游戏时机" + " , 角色信息上报成功";
                    break;
                default:
                    message = "时机" + " , 角色信息上报成功";
                    break;
            }
            mergeListener.onSubmitRoleInfoResult(message);
            Logger.log("聚合回调外部" + message);
        });
    }

    // ************************************
    // Other Method
    // ************************************

    /**
     * 支付接口
     */
    public static void pay2(MergeManager context, final MergePayParams pay) {
        // Builds the pay user name from the login and channel state, unwraps the game extension,
        // saves the params as currentPayParams, then dispatches to either the emergency
        // implementation or PayProxy.
        String usExtension = pay.getUsExtension();
        // 游戏扩展参数
        String extension = pay.getExtension();
        String userName;
        if (MergeManager.isEmergencyGame) {
            // Example: appId "1234567890", channel 2 and SDK user id "abcdefghijklmnopqrstu" give
            // a 34-character name, which is cut to its first 30 characters.
            userName = context.appId + "_" + context.channelConfig.getLocalChannelId() + "_" + context.getCurrentUser().getSdkUserId();
            if (userName.length() > 30) {
                userName = userName.substring(0, 30);
            }
        } else {
            // Only when the SDK channel is 2 and the local channel is not 2 is the plain SDK user
            // name used; every other combination builds appId_localSubChannel_sdkUserId.
            if (context.channelConfig.getSdkChannelId() != 2 || context.channelConfig.getLocalChannelId() == 2) {
                userName = context.appId + "_" + context.channelConfig.getLocalSubChannelId() + "_" + context.getCurrentUser().getSdkUserId();
                if (userName.length() > 30) {
                    userName = userName.substring(0, 30);
                }
            } else {
                userName = context.getCurrentUser().getSdkUserName();
            }
        }
        Logger.debug("UserName : " + userName + " , Extension : " + extension + " , UsExtension : " + usExtension);

        // An empty or null extension is passed on unchanged.
        if (!TextUtils.isEmpty(extension)) {
            try {
                /// base64解码
                JSONObject jsonObject = new JSONObject(extension);
                // The game extension is JSON whose param field holds Base64 text; when parsing
                // fails the original text is kept, and when decoding fails the undecoded param
                // text is kept.
                extension = jsonObject.optString("param", "");
                extension = new String(Base64.decode(extension));
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        pay.setUserName(userName);
        pay.setExtension(extension);
        pay.setUsExtension(usExtension);
        // 支付合作方编号
        pay.setPayCooperation(String.valueOf(context.channelConfig.getLocalChannelId()));
        // 记录下当前支付信息
        context.currentPayParams = pay;

        // 判断是否为应急包
        if (MergeManager.isEmergencyGame) {
            EmergencyManagerBridge bridge = EmergencyManagerBridge.getInstance();
            Activity gameActivity = context.getGameActivity();
            MergePayParams currentPayParams = context.getCurrentPayParams();
            UserParams currentUser = context.getCurrentUser();
            try {
                // The emergency implementation is called by reflection through a method named pay
                // taking Activity, MergePayParams and UserParams; when no class is held nothing is
                // paid and no error is reported.
                Class implClass = bridge.emergencyClass;
                if (implClass != null) {
                    implClass.getDeclaredMethod("pay", Activity.class, MergePayParams.class, UserParams.class)
                            .invoke(bridge.emergencyInstance, gameActivity, currentPayParams, currentUser);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            /// 判断是否切支付
            boolean isSwitchOfficialPay = false;
            // Switching pay is decided on each call by comparing the local channel id with the pay
            // channel id, and the result overwrites the static isSwitchPay flag.
            if (context.channelConfig.getLocalChannelId() != context.channelConfig.getPayChannelId()) {
                isSwitchOfficialPay = true;
            }

            MergeManager.isSwitchPay = isSwitchOfficialPay;
            Logger.debug("是否切支付 : " + isSwitchPay);
            if (isSwitchPay) {
                // 切支付
                if (SwitchPayPlugin.instance == null) {
                    synchronized (SwitchPayPlugin.class) {
                        if (SwitchPayPlugin.instance == null) {
                            SwitchPayPlugin.instance = new SwitchPayPlugin();
                        }
                    }
                }
                SwitchPayPlugin.instance.init(context.getGameActivity(), pay);
            }

            PayProxy.getInstance().pay(pay);
        }
    }

    /*
     * 发送角色信息
     * @param extraData 玩家相关的信息，整形字段不能传空
     */
    @Deprecated
    public void submitExtraData(MergeUserExtraData extraData) {
        // Kept as an alias of submitRoleData with identical behaviour.
        this.submitRoleData(extraData);
    }

    public static void activate(MergeManager context) {
        // Skips the report when the MergeSdk preferences already hold isAppActive as true; the
        // flag is not written in this method.
        if (SharedPreferencesUtils.loadCacheData(context.getGameActivity(), "MergeSdk", "isAppActive", false)) {
            Logger.warn("激活安装已上报");
        } else {
            // 上报
            ApiManager apiManager = ApiManager.getInstance();
            ActivateReportCallback callback = new ActivateReportCallback(context);
            try {
                JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
                // Activation uses the local channel ids in its path.
                String path = "usactivate/" + getInstance().appId + "/" + getInstance().channelConfig.getLocalChannelId() + "/" + getInstance().channelConfig.getLocalSubChannelId();
                apiManager.signedRequest("https://usactivate." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Any running schedule is shut down first, so calling this again, for example on a second
     * login, leaves one schedule only.
     */
    public final void startHeartBeat() {
        Logger.log("--> Start Heart Beat");

        // 先关闭定时请求 , 再创建
        Logger.debug("Stop Heart Beat");
        if (heartBeatExecutor != null) {
            Logger.log("--> Stop Heart Beat");
            // shutdown lets a heartbeat already in progress finish but stops future runs from
            // being scheduled.
            heartBeatExecutor.shutdown();
            heartBeatExecutor = null;
        }

        // 定时查询登录信息
        heartBeatExecutor = Executors.newScheduledThreadPool(1);
        // The first heartbeat runs immediately, then one runs every minute on the executor's
        // single thread, not the UI thread.
        heartBeatExecutor.scheduleAtFixedRate(this::heartBeat,
                0, 1, TimeUnit.MINUTES);
    }

    /**
     * Runs on the scheduler thread and reads the shared singleton state each time, so role data
     * submitted later is picked up on the next beat.
     */
    private void heartBeat() {
        // 定时上报 游戏角色信息
        ApiManager apiManager = ApiManager.getInstance();
        HeartbeatCallback callback = new HeartbeatCallback();
        try {
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            // Role fields are added only after submitRoleData has stored role data; before that
            // the beat carries just device info, user id and token.
            if (getInstance().getUserExtraData() != null) {
                params.put("serverID", getInstance().getUserExtraData().getServerId());
                params.put("serverName", getInstance().getUserExtraData().getServerName());
                params.put("roleID", getInstance().getUserExtraData().getRoleId());
                params.put("roleName", getInstance().getUserExtraData().getRoleName());
                params.put("roleLevel", getInstance().getUserExtraData().getRoleLevel());
                params.put("payLevel", getInstance().getUserExtraData().getRoleVipLevel());
            }
            if (getInstance().getCurrentUser() == null) {
                // Without a logged-in user the callback is told of the failure directly and no
                // request is sent.
                callback.onFailed("当前用户信息为空");
            } else {
                params.put("uid", getInstance().getCurrentUser().getUserId());
                params.put("token", getInstance().getCurrentUser().getToken());
                // The value 60 matches the one-minute period set in startHeartBeat.
                params.put("times", 60);
                String path = "pong/" + getInstance().appId + "/" + getInstance().channelConfig.getSdkChannelId() + "/" + getInstance().channelConfig.getSdkSubChannelId();
                // Emergency packages use the local channel ids; otherwise the SDK channel ids form
                // the pong path.
                if (isEmergencyGame) {
                    path = "pong/" + getInstance().appId + "/" + getInstance().channelConfig.getLocalChannelId() + "/" + getInstance().channelConfig.getLocalSubChannelId();
                }
                apiManager.signedRequest("https://usevent." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Posted to the game activity's UI thread so the isShowing check and dismiss run on the thread
     * that owns the dialog.
     */
    public void dismissLoadingDialog() {
        getGameActivity().runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void showLoadingDialog(Activity activity, String message) {
        activity.runOnUiThread(() -> {
            // The dismiss is posted rather than run inline, so it runs after the new dialog has
            // been stored and shown.
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog(activity, message);
            loadingDialog.show();
        });
    }

    /**
     * Central result reporter: remaps the network-error message to a distinct code, runs the
     * update check on init failure, and forwards the result to the listener on the UI thread.
     */
    public void onResult(int code, String message) {
        Logger.debug("onResult , code : " + code + " , message : "
                + message);

        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            Logger.error("Code : " + code + " , Message : " + message);
            return;
        }

        // When the message is the network-error text, code becomes 4041011, which differs from
        // 404101, so such results skip the update check below.
        if (message.equals("网络连接错误")) {
            // 网络接接异常 需要给合适的Code回包
            Logger.debug("Change Result Code : 4041011");
            code = 4041011;
        }

        // code is reassigned above, so it is copied into resultCode, which the UI-thread lambda
        // can capture as an effectively final variable.
        int resultCode = code;
        if (resultCode == 404101) {
            Logger.error("init failed , " + message);
            //检查更新
            Logger.burialPoint("调用Sdk update");
            if (this.updateConfig != null && this.updateConfig.isUpDateGame()) {
                UpdatePlugin.getInstance().update(this.updateConfig);
            } else {
                Logger.debug("没有更新版本");
            }
        }

        getGameActivity().runOnUiThread(() -> {
            if (mergeListener != null) {
                Logger.burialPoint("Sdk回调 onResult");
                // With no listener set, the result is only written to the error log.
                mergeListener.onResult(resultCode, message);
            } else {
                Logger.error("回调监听接口为空 , Merge Listener is Null");
                Logger.error("Code : " + resultCode + " , Message : " + message);
            }
        });
    }

    /**
     * Verifies an order with the server after the channel reports payment; the result comes back
     * through PayResultCallback, not through this method.
     */
    public void onPayResult(String orderId) {
        Logger.debug("平台渠道支付回调 , Order Id : " + orderId + " , 具体的支付结果以服务端交互为准");

        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        // When pay2 has stored params, their order id replaces the one passed in.
        if (getCurrentPayParams() != null) {
            Logger.debug("onPayResult , Merge Order Id : " + getCurrentPayParams().getMergeOrderId());
            orderId = getCurrentPayParams().getMergeOrderId();
        }

        Logger.debug("onPayResult , Check Order Id : " + orderId);

        // 校验支付订单
        ApiManager apiManager = ApiManager.getInstance();
        String channelResultData = getChannelResultData();
        PayResultCallback callback = new PayResultCallback(this, orderId);
        try {
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            params.put("orderID", orderId);
            // Only when both the local and SDK channel ids are 15 does the extension carry a JSON
            // object with payState 0 and the stored channel result data; otherwise it is an empty
            // string.
            if (getInstance().channelConfig.getLocalChannelId() == 15 && getInstance().channelConfig.getSdkChannelId() == 15) {
                JSONObject extensionData = new JSONObject();
                extensionData.put("payState", 0);
                extensionData.put("ysdkLoginData", channelResultData);
                params.put("extension", extensionData.toString());
            } else {
                params.put("extension", "");
            }
            // The check path uses the pay channel ids, so it follows the pay channel even when it
            // differs from the login channel.
            String path = "uscheckpay/" + getInstance().appId + "/" + getInstance().channelConfig.getPayChannelId() + "/" + getInstance().channelConfig.getPaySubChannelId();
            apiManager.signedRequest("https://uscheckpay." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Finishes a login: fills emergency-package details, sets crash-report user info, hands a
     * copied result to the listener on the UI thread and starts the heartbeat.
     */
    public final void onLoginSuccess(UserParams userParams) {
        if (getGameActivity() == null) {
            Logger.error("Game Activity is Null");
            return;
        }

        if (MergeManager.isEmergencyGame) {
            try {
                // 应急包
                // 从登录结果中 设置 channelId(用户登录)
                // 提取 subChannelId 和 param字段 , 并设置
                // 生成 userName , 并设置
                String extension = userParams.getExtension();
                // Channel details are read only when the extension looks like a JSON object; a
                // null extension throws here and is caught below, leaving the user name unchanged.
                if (extension.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(extension);
                    channelConfig.setSignInChannelId(jsonObject.optInt("sdkChannelID"));
                    channelConfig.setSignInSubChannelId(jsonObject.optString("subChannelId"));
                    String param = jsonObject.optString("param");
                    Logger.debug("Param : " + param);

                    // The param value is wrapped as an object with one extension key and stored as
                    // the init channel info.
                    JSONObject data = new JSONObject();
                    data.put("extension", param);

                    // 应急包 setInitChannelInfo , the same shape as the init data
                    channelConfig.setInitChannelInfo(data.toString());
                }
                // Example: appId "G1", sign-in sub-channel "7" and SDK user id "AbC" give
                // "G1_7_AbC", which becomes "g1_7_abc" after the 30-character cut and
                // lower-casing.
                String userName = appId + "_" + channelConfig.getSignInSubChannelId() + "_" + userParams.getSdkUserId();
                if (userName.length() > 30) {
                    userName = userName.substring(0, 30);
                }
                userName = userName.toLowerCase();
                userParams.setUserName(userName);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        /// 设置崩溃上报的用户信息
        CrashReportManager.getInstance().setUserInfo(userParams.getUserId(), userParams.getUserName());

        getGameActivity().runOnUiThread(() -> {
            Logger.burialPoint("Sdk回调 onLoginResult");

            // The listener gets a new MergeUserResult holding copied fields rather than the
            // internal UserParams object.
            MergeUserResult loginUser = new MergeUserResult();
            loginUser.setUserId(userParams.getUserId());
            loginUser.setUserName(userParams.getUserName());
            loginUser.setToken(userParams.getToken());
            loginUser.setLoginTime(userParams.getLoginTime());
            loginUser.setRegisterTime(userParams.getRegisterTime());
            loginUser.setIsRegister(userParams.getIsRegister());
            loginUser.setIsNextDayLogin(userParams.getIsNextDayLogin());
            loginUser.setExtension(userParams.getExtension());

            MergeManager.this.mergeListener.onLoginResult(loginUser);
            Logger.log("聚合回调外部平台渠道登录成功");
        });

        // 启动心跳
        new Thread(this::startHeartBeat).start();
    }

    /**
     * isInitSdk is set before the listener runs, so an init2 call made from onInit is rejected as
     * a duplicate.
     */
    public final void notifyInit() {
        isInitSdk = true;
        Logger.burialPoint("Sdk回调 onInit");
        if (mergeListener != null) {
            mergeListener.onInit();
        }
        Logger.log("聚合回调外部平台渠道初始化成功");
    }

    /**
     * Clears the login state and stops the heartbeat, but leaves the static flags set, so the SDK
     * stays initialised for a new login.
     */
    private void notifyLogout() {
        currentUser = null;
        channelResultData = null;

        Logger.debug("Stop Heart Beat");
        if (heartBeatExecutor != null) {
            Logger.log("--> Stop Heart Beat");
            heartBeatExecutor.shutdown();
            heartBeatExecutor = null;
        }

        Logger.burialPoint("Sdk回调 onLogoutResult");
        mergeListener.onLogout();
        Logger.log("聚合回调外部平台渠道登出成功");
    }

    /**
     * Unlike logout, also resets the static flags, so isInitSdk becomes false and a later init2 is
     * accepted.
     */
    private void notifyExit() {
        currentUser = null;
        channelResultData = null;

        Logger.debug("Stop Heart Beat");
        if (heartBeatExecutor != null) {
            Logger.log("--> Stop Heart Beat");
            heartBeatExecutor.shutdown();
            heartBeatExecutor = null;
        }

        MergeManager.resetFlags();

        Logger.burialPoint("Sdk回调 onExitGameResult");
        mergeListener.onExitResult();
        Logger.log("聚合回调外部平台渠道退出游戏成功");
    }


    public final void showToast(String message) {
        // With no activity stored the toast is dropped silently.
        if (getGameActivity() != null) {
            getGameActivity().runOnUiThread(() -> Toast.makeText(getGameActivity(), message, Toast.LENGTH_SHORT).show());
        }
    }

    // ************************************
    // Private Method
    // ************************************

    /**
     * 提交角色信息接口
     */
    public final void submitRoleData(MergeUserExtraData userExtraData) {
        // Needs a logged-in user, because the user id and SDK user name are copied from the
        // current user before anything else.
        userExtraData.setUserId(getCurrentUser().getUserId());
        userExtraData.setUserName(getCurrentUser().getSdkUserName());

        // Stored before validation, so the heartbeat and notifySubmitRoleInfo use this data even
        // when the report below is rejected.
        this.userExtraData = userExtraData;

        Logger.debug("CP传递的游戏角色信息 : " + getUserExtraData());

        if (getUserExtraData().getDataType() == null) {
            onResult(404108, "角色上报时机参数(DataType)为空");
            return;
        }

        // Each timing has its own required fields: creation needs role id and create time, server
        // choice needs server id, level-up needs role id, level and server id, and enter or exit
        // need nothing.
        switch (getUserExtraData().getDataType()) {
            case CreateRole: {
                if (getUserExtraData().getRoleId() == null || TextUtils.isEmpty(getUserExtraData().getRoleId())) {
                    // A missing field is reported through onResult with code 404108 and the method
                    // returns without sending anything.
                    onResult(404108, "角色Id参数(RoleId)为空");
                    return;
                }
                if (getUserExtraData().getRoleCreateTime() == null || TextUtils.isEmpty(getUserExtraData().getRoleCreateTime())) {
                    onResult(404108, "角色创建时间参数(RoleCreateTime)为空");
                    return;
                }
                break;
            }
            case SelectServer: {
                if (getUserExtraData().getServerId() == null || TextUtils.isEmpty(getUserExtraData().getServerId())) {
                    onResult(404108, "区服Id参数(ServerId)为空");
                    return;
                }
                break;
            }
            case LevelUp: {
                if (getUserExtraData().getRoleId() == null || TextUtils.isEmpty(getUserExtraData().getRoleId())) {
                    onResult(404108, "角色Id参数(RoleId)为空");
                    return;
                }
                if (getUserExtraData().getRoleLevel() == null || TextUtils.isEmpty(getUserExtraData().getRoleLevel())) {
                    onResult(404108, "角色登录参数(RoleLevel)为空");
                    return;
                }
                if (getUserExtraData().getServerId() == null || TextUtils.isEmpty(getUserExtraData().getServerId())) {
                    onResult(404108, "区服Id参数(ServerId)为空");
                    return;
                }
                break;
            }
            case EnterGame: {
                break;
            }
            case ExitGame: {
                break;
            }
        }

        // 接口上报
        ApiManager apiManager = ApiManager.getInstance();
        MergeUserExtraData extraData = getUserExtraData();
        RoleReportCallback callback = new RoleReportCallback(this);
        try {
            JSONObject params = new JSONObject(apiManager.deviceInfo.toString());
            params.put("dataType", extraData.getDataType());
            params.put("userID", extraData.getUserId());
            params.put("ce", extraData.getRoleBatterPower());
            params.put("payLevel", extraData.getRoleVipLevel());
            params.put("roleID", extraData.getRoleId());
            params.put("roleName", extraData.getRoleName());
            params.put("roleLevel", extraData.getRoleLevel());
            params.put("roleCreateTime", extraData.getRoleCreateTime());
            params.put("serverID", extraData.getServerId());
            params.put("serverName", extraData.getServerName());
            params.put("uid", getInstance().getCurrentUser().getUserId());
            params.put("token", getInstance().getCurrentUser().getToken());
            // Emergency packages report with the local channel ids; otherwise the SDK channel ids
            // are used.
            String path = "usrole/" + getInstance().appId + "/" + getInstance().channelConfig.getSdkChannelId() + "/" + getInstance().channelConfig.getSdkSubChannelId();
            if (isEmergencyGame) {
                path = "usrole/" + getInstance().appId + "/" + getInstance().channelConfig.getLocalChannelId() + "/" + getInstance().channelConfig.getLocalSubChannelId();
            }
            apiManager.signedRequest("https://usrole." + MergeConfigs.getDomainName(apiManager.activity) + "/" + path, path, params, callback);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
