/*
 * Process-wide game SDK facade. init wires the activity and listener into the shared holder, data
 * and request managers, then asks the server for the game config. login, pay, logout and role
 * reporting first check readiness or login state, and report failures through onResult with a
 * negative code. A login flows from onLoginResult through event reports and local account storage
 * into checkPhoneBinding and runRealNameOperation, which pick the dialog or task to post on the UI
 * thread. Several requests replace the params map held by ApiRequestManager just before sending.
 */
package com.cynovia.project;

import android.app.Activity;
import android.widget.Toast;

import com.faw.sdk.interfaces.listener.IChannelListener;
import com.faw.sdk.models.SdkConfigInfo;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.account.VipInfo;
import com.faw.sdk.models.activities.ActivitiesConfig;
import com.faw.sdk.models.activities.ActivitiesType;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.faw.sdk.models.operation.BindingPhoneOperationType;
import com.faw.sdk.models.operation.RealNameOperationType;
import com.faw.sdk.models.packet.RedPacketConfig;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.faw.sdk.models.ui.realname.RealNameConfig;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.account.login.auto.AutoLoginDialog;
import com.faw.sdk.utils.Logger;
import com.google.gson.Gson;
import com.impl.base.manager.ImplManager;
import com.impl.base.models.ReportType;
import com.sdk.common.manager.ThreadPoolManager;
import com.sdk.common.utils.ChannelUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.sdk.pay.models.OrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SdkManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile SdkManager instance;
    /**
     * Set by init and used for UI-thread posting, toasts and preferences; many methods use it
     * without a null check, so init must run before them.
     */
    public            Activity         activity;
    public            IChannelListener channelListener;
    public            SdkConfigInfo    sdkConfig;
    public            UserAccount      userAccount;
    public            VipInfo          vipInfo;
    public            ActivitiesConfig activitiesConfig;
    public            RedPacketConfig  redPacketConfig;
    public            FawUserExtraData userExtraData;
    public            OrderInfo        orderInfo;
    /**
     * Holds only the most recently scheduled heartbeat, because each heartbeat round overwrites
     * it.
     */
    public            ScheduledFuture  scheduledFuture;
    /**
     * A flag alone is not enough: isSdkReady also needs sdkConfig and isLoggedIn also needs
     * userAccount to be non-null.
     */
    public            boolean          initialized          = false;
    public            boolean          loggedIn             = false;
    public            HashMap          cache;

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * cache has no initializer, so it is null here for every new object and the map is created
     * once.
     */
    public SdkManager() {
        Logger.debug("Constructor");
        try {
            if (cache == null) {
                cache = new HashMap();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The holder, data and request managers are set up before request2 is sent, and the config
     * reply goes to an AdLoadListener given the app id and key. init sets neither initialized nor
     * sdkConfig, so isSdkReady stays false until those fields are assigned.
     */
    public void init(Activity activity, String appId, String appKey, IChannelListener listener) {
        Logger.debug("init --> appId : " + appId);
        this.activity = activity;
        this.channelListener = listener;
        ActivityHolder.getInstance().init(activity);
        AppDataManager.getInstance().init(activity.getApplicationContext());
        ApiRequestManager.getInstance().init(activity, appId, appKey, ChannelUtils.readChannel(activity));
        ApiRequestManager.getInstance().request2("sdk.game.config", new HashMap(),
                new ApiCallbackAdapter(new AdLoadListener(this, appId, appKey, 5, 0), 0));
    }

    public void login() {
        Logger.debug("login --> isInit : " + initialized);
        // Only readiness is checked here, not login state; an unready SDK answers code -2.
        if (!isSdkReady()) {
            onResult(-2, "Sdk初始化未完成");
            return;
        }
        // 最近登录的账号（按日期倒序的第一条）若开启了自动登录 , 则自动登录该账号
        List accounts = AppDataManager.getInstance().loadAllAccount();
        // An empty list gives null, which leads to the plain account login dialog; otherwise the
        // first entry's auto-login flag picks between the auto-login and account login dialogs.
        SqlUserAccount latest = accounts.isEmpty() ? null : (SqlUserAccount) accounts.get(0);
        ActivityHolder holder = ActivityHolder.getInstance();
        // The dialog is built and shown on the UI thread of holder.activity, not this.activity.
        holder.activity.runOnUiThread(() -> holder.showDialog(latest != null && latest.isAutoLogin()
                ? new AutoLoginDialog(holder.activity, latest)
                : new AccountLoginDialog(holder.activity)));
    }

    public void submitExtraData(FawUserExtraData extraData) {
        Logger.debug("submitExtraData --> " + extraData);
        // Role reporting needs a logged-in account and answers -6 otherwise.
        if (!isLoggedIn()) {
            onResult(-6, "账号尚未登录");
            return;
        }
        ApiRequestManager requestManager = ApiRequestManager.getInstance();
        // The request manager's shared params map is replaced before it is filled, and that same
        // map object is then passed to request2.
        requestManager.params = new HashMap<>();
        requestManager.params.put("username", userAccount.getUserName());
        requestManager.params.put("dataType", extraData.getDataType().name());
        requestManager.params.put("serverId", extraData.getServerId());
        requestManager.params.put("serverName", extraData.getServerName());
        requestManager.params.put("roleId", extraData.getRoleId());
        requestManager.params.put("roleName", extraData.getRoleName());
        requestManager.params.put("roleLevel", extraData.getRoleLevel());
        requestManager.params.put("roleCreateTime", extraData.getRoleCreateTime());
        requestManager.request2("sdk.role.report", requestManager.params,
                new ApiCallbackAdapter(new AdLoadListener(this, extraData, extraData.getDataType(), 6, 0), 1));
    }

    public void exitGame() {
        Logger.debug("exitGame");
        // activity is used without a null check, so init must have run.
        activity.runOnUiThread(new RunnableDispatcher(8, ActivityHolder.getInstance(), activity));
    }

    /**
     * Each call made while logged in sends one heartbeat and schedules the next call 60 seconds
     * later; once isLoggedIn turns false, the early return schedules nothing more and the chain
     * ends.
     */
    public void heartbeat() {
        if (!isLoggedIn()) {
            return;
        }
        ApiRequestManager requestManager = ApiRequestManager.getInstance();
        HashMap params = new HashMap<>();
        params.put("username", userAccount.getUserName());
        params.put("sid", userAccount.getSid());
        requestManager.request2("sdk.user.heartbeat", params, new ApiCallbackAdapter(new ApiResultCallback(this, 0), 5));
        scheduledFuture = ThreadPoolManager.getInstance().scheduleTask(this::heartbeat, 60, TimeUnit.SECONDS);
    }

    public boolean isSdkReady() {
        Logger.debug("查询Sdk初始化状态 --> 状态 : " + initialized + " , Sdk配置 : " + sdkConfig);
        // Example: initialized true with sdkConfig still null returns false.
        return initialized && sdkConfig != null;
    }

    public ActivitiesConfig getActivitiesConfig() {
        // On a null config it shows an error toast, keeps an empty ActivitiesConfig so later calls
        // return it without a toast, and queues LogoutTask kind 2 on the thread pool.
        if (activitiesConfig == null) {
            String msg = "读取活动配置信息异常";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            activitiesConfig = new ActivitiesConfig();
            ThreadPoolManager.getInstance().execute(new LogoutTask(this, 2));
        }
        return activitiesConfig;
    }

    public void logout() {
        Logger.debug("logout --> isInit : " + initialized);
        // Both failure cases answer code -5. Only a ready SDK with a logged-in account posts
        // LogoutTask kind 1, and an exception from posting is logged, not thrown.
        if (isSdkReady()) {
            if (isLoggedIn()) {
                Logger.debug("onLogoutResult");
                try {
                    activity.runOnUiThread(new LogoutTask(this, 1));
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                String msg = "账号尚未登录";
                onResult(-5, msg);
            }
        } else {
            String msg = "Sdk初始化未完成";
            onResult(-5, msg);
        }
    }

    public void pay(OrderInfo orderInfo) {
        Logger.debug("Pay --> OrderInfo : " + orderInfo);
        if (isSdkReady()) {
            if (isLoggedIn()) {
                Logger.debug("Pay --> Current Login Account : " + userAccount);
                // A missing uid or user name is filled from the current account, and values the
                // caller already set are kept.
                if (orderInfo.getUid() == null) {
                    orderInfo.setUid(userAccount.getUid());
                }
                if (orderInfo.getUserName() == null) {
                    orderInfo.setUserName(userAccount.getUserName());
                }
                // Inside-recharge orders go straight to requestPayChannel and skip the real-name
                // check. Other orders go through runRealNameOperation with the Pay type, after
                // test accounts report a Pay event.
                if (orderInfo.isInsideRecharge()) {
                    requestPayChannel(orderInfo);
                } else {
                    if (userAccount.isTest()) {
                        ImplManager.getInstance()
                                .eventReport(
                                        activity,
                                        ReportType.Pay,
                                        new Gson().toJson(orderInfo)
                                );
                    }
                    RealNameConfig config = new RealNameConfig(
                            RealNameOperationType.Pay,
                            orderInfo
                    );
                    runRealNameOperation(config);
                }
            } else {
                // Both failure branches answer code -3.
                String msg = "账号尚未登录";
                onResult(-3, msg);
            }
        } else {
            String msg = "Sdk初始化未完成";
            onResult(-3, msg);
        }
    }

    public void loadAccountActivitiesConfig() {
        Logger.debug("Load Account Activities Config");
        if (!isLoggedIn()) {
            Logger.warn("loadAccountActivitiesConfig --> 尚未登录或者当前登录用户信息为空");
            return;
        }
        ApiRequestManager requestManager = ApiRequestManager.getInstance();
        // The account and extra data are read through getInstance rather than this.
        String userName = getInstance().userAccount.getUserName();
        // When no extra data has been submitted, the server id is an empty string.
        String serverId = getInstance().userExtraData != null ? getInstance().userExtraData.getServerId() : "";
        // Example: an account with the red packet float flag sends username, serverId and the
        // redEnvelope type value; without the flag it sends only username and the vip type value.
        ActivitiesType type = getInstance().userAccount.isShowRedPacketFloat()
                ? ActivitiesType.redEnvelope
                : ActivitiesType.vip;
        ApiResultCallback callback = new ApiResultCallback(this, 2);
        requestManager.params = new HashMap<>();
        requestManager.params.put("username", userName);
        // the server id is only sent for red envelope activities
        if (type == ActivitiesType.redEnvelope) {
            requestManager.params.put("serverId", serverId);
        }
        requestManager.params.put("type", type.getValue());
        requestManager.request2("sdk.activity.publicConfig", requestManager.params,
                new ApiCallbackAdapter(callback, 27));
    }

    public void loadAccountVipInfo() {
        Logger.debug("Load Account Vip Info");
        if (!isLoggedIn()) {
            Logger.warn("loadAccountVipInfo --> 尚未登录或者当前登录用户信息为空");
            return;
        }
        ApiRequestManager requestManager = ApiRequestManager.getInstance();
        String userName = userAccount.getUserName();
        ApiResultCallback callback = new ApiResultCallback(this, 1);
        requestManager.params = new HashMap<>();
        requestManager.params.put("username", userName);
        requestManager.request2("sdk.vip.info", requestManager.params,
                new ApiCallbackAdapter(callback, 24));
    }

    public void onLoginResult(String account, String password) {
        Logger.debug("onLoginResult : " + account);
        // The account JSON is parsed into userAccount and also kept whole as its extension. This
        // method does not set loggedIn.
        userAccount = new Gson().fromJson(account, UserAccount.class);
        userAccount.setExtension(account);
        Logger.debug("Current Login Account : " + userAccount);

        // Register is reported only for phone registrations, while Login and Active are reported
        // for every call.
        if (userAccount.isPhoneRegister()) {
            ImplManager.getInstance().eventReport(
                    activity,
                    ReportType.Register,
                    userAccount.getUid()
            );
        }

        ImplManager.getInstance().eventReport(
                activity,
                ReportType.Login,
                userAccount.getUid()
        );

        ImplManager.getInstance().eventReport(
                activity,
                ReportType.Active
        );

        // Retention is read from the retentionDays field of the same JSON; a missing field or bad
        // JSON is logged and the rest of the login flow still runs.
        try {
            JSONObject json = new JSONObject(account);
            ImplManager.getInstance().eventReport(
                    activity,
                    ReportType.Retention,
                    json.getString("retentionDays")
            );
        } catch (Exception e) {
            Logger.error(e);
        }

        // Saves the user name, the password passed in and the token through AppDataManager, the
        // same manager that login loads accounts from.
        SqlUserAccount sqlAccount = new SqlUserAccount(
                userAccount.getUserName(),
                password,
                userAccount.getToken()
        );
        AppDataManager.getInstance().saveAccount(sqlAccount);
        EventTrackManager eventTrackManager = EventTrackManager.instance;
        String uid = userAccount.getUid();
        // Tracking the login uid is skipped with a warning when the track manager is not
        // initialized.
        if (!eventTrackManager.isInitialized()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            eventTrackManager.tracker.setLoginUid(uid);
        }
        // An account marked as being cancelled stops here with ShellUtils kind 0, and only when
        // the holder has an activity. All other accounts go on to the phone-binding check.
        if (userAccount.isLogoutIng()) {
            Logger.debug("当前账号正处于注销中...");
            ActivityHolder holder = ActivityHolder.getInstance();
            Activity holderActivity = holder.activity;
            if (holderActivity != null) {
                ShellUtils.runOnUi(holder, 0, holderActivity);
            }
        } else {
            checkPhoneBinding();
        }
    }

    public void checkPhoneBinding() {
        // The ignore flag is stored per user name in the Base5aw preferences and defaults to
        // false.
        String key = "isAlwaysIgnoreBindingPhoneTip-" + userAccount.getUserName();
        boolean isIgnore = (boolean) SharedPreferencesUtils.loadCacheData(
                activity,
                "Base5aw",
                key,
                false
        );
        Logger.debug("是否永久忽略不提醒绑定手机 : " + isIgnore);
        // Ignoring the tip and having a bound phone both lead to the same real-name Login step.
        // Only an unbound account that has not opted out gets the phone binding dialog, dispatched
        // as kind 5.
        if (isIgnore) {
            RealNameConfig config = new RealNameConfig(RealNameOperationType.Login);
            runRealNameOperation(config);
            return;
        }
        boolean isBindPhone = userAccount.isBindMobile();
        if (isBindPhone) {
            RealNameConfig config = new RealNameConfig(RealNameOperationType.Login);
            runRealNameOperation(config);
        } else {
            ActivityHolder holder = ActivityHolder.getInstance();
            PhoneBindingConfig config = new PhoneBindingConfig(0, BindingPhoneOperationType.Login);
            Activity holderActivity = holder.activity;
            if (holderActivity != null) {
                holderActivity.runOnUiThread(new RunnableDispatcher(5, holder, config));
            }
        }
    }

    public void runRealNameOperation(RealNameConfig config) {
        // An account that is not real-name verified gets display type 1 and dispatch kind 7 for
        // every operation type, so a Pay order waits on that dialog instead of reaching
        // requestPayChannel.
        if (userAccount.isRealName()) {
            switch (config.getOperationType()) {
                case RealNameInfo: {
                    ActivityHolder holder = ActivityHolder.getInstance();
                    Activity holderActivity = holder.activity;
                    if (holderActivity != null) {
                        ShellUtils.runOnUi(holder, 18, holderActivity);
                    }
                    break;
                }
                case Login: {
                    // Per-user flag in the Base5aw preferences. False shows the real-name dialog
                    // with display type 2; true posts LogoutTask kind 4 on the UI thread.
                    String key = "isAlreadyShowRealName-" + userAccount.getUserName();
                    boolean isAlreadyRealName = (boolean) SharedPreferencesUtils.loadCacheData(
                            activity,
                            "Base5aw",
                            key,
                            false
                    );
                    Logger.debug("realNameOperation --> isAlreadyRealName : " + isAlreadyRealName);
                    if (!isAlreadyRealName) {
                        config.setDisplayType(2);
                        ActivityHolder holder = ActivityHolder.getInstance();
                        Activity holderActivity = holder.activity;
                        if (holderActivity != null) {
                            holderActivity.runOnUiThread(new RunnableDispatcher(7, holder, config));
                        }
                    } else {
                        Logger.debug("onLoginResult --> 回调外部登录成功处理逻辑");
                        try {
                            activity.runOnUiThread(new LogoutTask(this, 4));
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    break;
                }
                // A verified account that is paying goes straight to the pay channel request,
                // using the order held by the config.
                case Pay:
                    requestPayChannel(config.getOrderInfo());
                    break;
                default:
                    break;
            }
        } else {
            config.setDisplayType(1);
            ActivityHolder holder = ActivityHolder.getInstance();
            // A dialog is dispatched only when the holder has an activity; otherwise this step is
            // dropped with no result callback.
            Activity holderActivity = holder.activity;
            if (holderActivity != null) {
                holderActivity.runOnUiThread(new RunnableDispatcher(7, holder, config));
            }
        }
    }

    public void requestPayChannel(OrderInfo orderInfo) {
        Logger.debug("getPayChannelInfo --> OrderInfo : " + orderInfo);
        // PayTask2 kind 1 runs on this.activity's UI thread, while onPayResult uses kind 0.
        activity.runOnUiThread(new PayTask2(this, orderInfo, 1));
    }

    public void onPayResult(OrderInfo info) {
        Logger.debug("onPayResult --> OrderInfo : " + info);
        // The UI task is posted first, whatever the account type.
        activity.runOnUiThread(new PayTask2(this, info, 0));
        // Test accounts only report a local Pay event, while all other accounts report the order
        // id to the server.
        if (userAccount.isTest()) {
            ImplManager.getInstance().eventReport(
                    activity,
                    ReportType.Pay,
                    new Gson().toJson(info)
            );
        } else {
            ApiRequestManager requestManager = ApiRequestManager.getInstance();
            PayReportCallback callback = new PayReportCallback(this, info);
            requestManager.params = new HashMap<>();
            requestManager.params.put("order_id", info.getOrderId());
            // The channel tag depends on the ImplSdkName meta-data: KuaiShou adds kschannel, Tt
            // adds ttchannel, and any other value sends no sdkchannel.
            if (MetaDataUtils.loadMetaDataValue(requestManager.activity, "ImplSdkName", "").equals("KuaiShou")) {
                requestManager.params.put("sdkchannel", "kschannel");
            }
            if (MetaDataUtils.loadMetaDataValue(requestManager.activity, "ImplSdkName", "").equals("Tt")) {
                requestManager.params.put("sdkchannel", "ttchannel");
            }
            requestManager.request2("sdk.pay.channelReturn", requestManager.params,
                    new ApiCallbackAdapter(callback, 6));
        }
    }

    public RedPacketConfig getRedPacketConfig() {
        RedPacketConfig config = redPacketConfig;
        // Unlike getVipInfo and getActivitiesConfig, a missing config is replaced by a new empty
        // RedPacketConfig on every call and is never stored, with no toast.
        return config == null ? new RedPacketConfig() : config;
    }

    public VipInfo getVipInfo() {
        // Same fallback as getActivitiesConfig, but it queues LogoutTask kind 5 instead.
        if (vipInfo == null) {
            String msg = "读取VIP配置信息异常";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            vipInfo = new VipInfo();
            ThreadPoolManager.getInstance().execute(new LogoutTask(this, 5));
        }
        return vipInfo;
    }

    public boolean isLoggedIn() {
        Logger.debug("查询用户登录状态 --> 状态 : " + loggedIn + " , 已登录的用户信息 : " + userAccount);
        // Example: loggedIn true with userAccount still null returns false.
        return loggedIn && userAccount != null;
    }

    public void onResult(int code, String message) {
        Logger.debug("onResult , code : " + code + " , message : " + message);
        // Codes passed in: -2 login, -3 pay, -5 logout, -6 role reporting. Before init, activity
        // is null, so posting throws NullPointerException, which is caught and only logged.
        try {
            activity.runOnUiThread(new PayStatusTask(code, 0, this, message));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
