/*
 * Maps an older "wd" interface onto the MergeSdk singleton: each call logs a line and then
 * forwards to MergeSdk, converting PayParams and UserExtraData into the Merge model classes and
 * wrapping the caller's listeners in Merge listener adapters. The shared state is one lazily
 * created instance plus mActivity, which wdInital, wdonCreate and wdonStart set and wdonDestroy
 * clears. The methods that take no Activity (exit, main-thread posting and the result, intent,
 * state, configuration and permission callbacks) use mActivity, so they do nothing until one of
 * those setters has run. wdSwitchAcc, wdRealName and wdShare only log.
 */
package com.cyvatix.mergeSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.plugin.impl.ad.CpConcernedADListener;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.utils.Logger;

@Deprecated
public class CyvaTixSDK {

    /**
     * Volatile so that the double-checked locking in getInstance makes a fully constructed object
     * visible to other threads.
     */
    private static volatile CyvaTixSDK instance;

    private CyvaTixSDK() {
    }

    public static CyvaTixSDK getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each creating an instance.
        if (null == instance) {
            synchronized (CyvaTixSDK.class) {
                if (null == instance) {
                    instance = new CyvaTixSDK();
                }
            }
        }

        return instance;
    }

    /**
     * The Activity used by methods that are not given one. It is neither volatile nor locked, and
     * it keeps a strong reference until wdonDestroy receives this same Activity.
     */
    private Activity mActivity;

    @Deprecated
    public void wdInital(final Context conmntext, Boolean debugMode, String appId, String appKey) {

        Logger.log("旧版接口兼容 --> wdInital");

        // The cast throws ClassCastException when the Context is not an Activity, for example an
        // application context.
        wdInital((Activity) conmntext, debugMode, appId, appKey);
    }

    @Deprecated
    public void wdInital(final Activity conmntext, Boolean debugMode, String appId, String appKey) {

        Logger.log("旧版接口兼容 --> wdInital");

        // The latest Activity passed in from wdInital, wdonStart or wdonCreate is kept, so a
        // recreated Activity replaces the old one.
        mActivity = conmntext;

        MergeSdk.getInstance().initSdk(conmntext, appId, appKey);
    }

    @Deprecated
    public void wdSetSdkListener(final CyvaTixListener listener) {

        Logger.log("旧版接口兼容 --> wdSetSdkListener");

        // Each callback logs and then forwards to the captured listener, so a null listener makes
        // every forwarding callback throw NullPointerException.
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {
            @Override
            public void onInit() {
                Logger.log("旧版接口兼容 --> onInit");
                listener.onInit();
            }

            @Override
            public void onExitResult() {
                Logger.log("旧版接口兼容 --> onExitResult");
                // The exit result ends the whole process with status 0 instead of reaching the
                // caller's listener.
                System.exit(0);
            }

            @Override
            public void onPayResult(String orderId) {
                Logger.log("旧版接口兼容 --> onPayResult , orderId : " + orderId);
                listener.onPayResult(orderId);
            }

            @Override
            public void onSubmitRoleInfoResult(String s) {
                // Role-info results are only logged; the caller's listener has no matching
                // callback here.
                Logger.log("旧版接口兼容 --> onSubmitRoleInfoResult , message : " + s);
            }

            @Override
            public void onLoginResult(MergeUserResult mergeUserResult) {
                // SDKToken is filled by position: user id, token, login and register times, flags
                // and extension come from the result, and the first, third, fourth and fifth
                // arguments are empty strings. The order must match SDKToken's constructor.
                SDKToken sdkToken = new SDKToken(
                        "",
                        mergeUserResult.getUserId(),
                        "",
                        "",
                        "",
                        mergeUserResult.getToken(),
                        mergeUserResult.getLoginTime(),
                        mergeUserResult.getRegisterTime(),
                        mergeUserResult.getIsRegister(),
                        mergeUserResult.getIsNextDayLogin(),
                        mergeUserResult.getExtension()
                );
                Logger.log("旧版接口兼容 --> onLoginResult , " + sdkToken);
                listener.onLoginResult(sdkToken);
            }

            @Override
            public void onLogout() {
                Logger.log("旧版接口兼容 --> onLogout");
                listener.onLogout();
            }

            @Override
            public void onResult(int i, String s) {
                Logger.log("旧版接口兼容 --> onResult , code : " + i + " , msg : " + s);
                listener.onResult(i, s);
            }
        });
    }

    @Deprecated
    public void wdLogin(String message) {

        Logger.log("旧版接口兼容 --> wdLogin");

        // The message argument is ignored, so this behaves exactly like the no-argument login.
        wdLogin();
    }

    @Deprecated
    public void wdLogin() {

        Logger.log("旧版接口兼容 --> wdLogin");

        MergeSdk.getInstance().showLogin();
    }

    @Deprecated
    public void wdSwitchAcc() {
        Logger.log("旧版接口兼容 --> wdSwitchAcc");
    }

    @Deprecated
    public void wdLogout() {

        Logger.log("旧版接口兼容 --> wdLogout");

        MergeSdk.getInstance().showLogout();
    }

    @Deprecated
    public void wdRealName() {
        Logger.log("旧版接口兼容 --> wdRealName");
    }

    @Deprecated
    public void wdShare(ShareParams shareParams) {
        Logger.log("旧版接口兼容 --> wdShare");
    }

    @Deprecated
    public void wdPay(PayParams payParams, boolean isLandscape) {

        Logger.log("旧版接口兼容 --> wdPay");

        // Copies the fields one by one, with renames: productID goes to productId, payLevel to
        // vip, serverID to serverId and orderID to orderId. isLandscape is passed straight to
        // showPay.
        MergePayParams minePayParams = new MergePayParams();

        minePayParams.setCoinNum(payParams.getCoinNum());
        minePayParams.setRatio(payParams.getRatio());
        minePayParams.setProductId(payParams.getProductID());
        minePayParams.setProductName(payParams.getProductName());
        minePayParams.setProductDesc(payParams.getProductDesc());
        minePayParams.setPrice(payParams.getPrice());
        minePayParams.setBuyNum(payParams.getBuyNum());
        minePayParams.setRoleId(payParams.getRoleID());
        minePayParams.setRoleName(payParams.getRoleName());
        minePayParams.setRoleLevel(payParams.getRoleLevel());
        minePayParams.setServerId(payParams.getServerID());
        minePayParams.setServerName(payParams.getServerName());
        minePayParams.setVip(payParams.getPayLevel());
        minePayParams.setPayNotifyUrl(payParams.getPayNotifyUrl());
        minePayParams.setExtension(payParams.getExtension());
        minePayParams.setOrderId(payParams.getOrderID());

        MergeSdk.getInstance().showPay(minePayParams, isLandscape);
    }

    @Deprecated
    public void wdSubmitExtraData(UserExtraData extraData) {

        Logger.log("旧版接口兼容 --> wdSubmitExtraData");

        MergeUserExtraData mergeUserExtraData = new MergeUserExtraData();

        // The data type is matched as the string codes "1" to "5". Because the codes are distinct,
        // at most one branch sets a type. Any other code leaves the type unset, but the data is
        // still submitted. A null data type throws NullPointerException here.
        if (extraData.getDataType().equals("1")) {
            mergeUserExtraData.setDataType(MergeExtraDataType.SelectServer);
        }

        if (extraData.getDataType().equals("2")) {
            mergeUserExtraData.setDataType(MergeExtraDataType.CreateRole);
        }

        if (extraData.getDataType().equals("3")) {
            mergeUserExtraData.setDataType(MergeExtraDataType.EnterGame);
        }

        if (extraData.getDataType().equals("4")) {
            mergeUserExtraData.setDataType(MergeExtraDataType.LevelUp);
        }

        if (extraData.getDataType().equals("5")) {
            mergeUserExtraData.setDataType(MergeExtraDataType.ExitGame);
        }

        mergeUserExtraData.setExtension(extraData.getExtension());
        mergeUserExtraData.setRoleId(extraData.getRoleID());
        mergeUserExtraData.setRoleName(extraData.getRoleName());
        mergeUserExtraData.setRoleLevel(extraData.getRoleLevel());
        mergeUserExtraData.setRoleCreateTime(extraData.getRoleCTime());
        // payLevel becomes the role VIP level, matching how wdPay maps it to vip.
        mergeUserExtraData.setRoleVipLevel(extraData.getPayLevel());
        mergeUserExtraData.setServerId(extraData.getServerID());
        mergeUserExtraData.setServerName(extraData.getServerName());

        MergeSdk.getInstance().submitExtraData(mergeUserExtraData);
    }

    @Deprecated
    public void wdExit() {

        Logger.log("旧版接口兼容 --> wdExit");

        // Without a stored Activity the exit dialog is skipped, and no listener callback follows.
        if (mActivity == null) {
            return;
        }

        MergeSdk.getInstance().showExitGame(mActivity);
    }

    @Deprecated
    public void wdRunOnMainThread(Runnable r) {

        Logger.log("旧版接口兼容 --> wdRunOnMainThread");

        // The Runnable is dropped when no Activity is stored. Otherwise runOnUiThread runs it at
        // once if the caller is already on the UI thread, or posts it if not.
        if (mActivity != null) {
            mActivity.runOnUiThread(r);
        }
    }

    @Deprecated
    public void wdShowReWardVideo(Activity activity, String layoutName, String extra, CpConcernedADListener adCallback) {

        Logger.log("旧版接口兼容 --> wdShowReWardVideo");

        // Uses the Activity passed in, not mActivity, and forwards each ad event unchanged to
        // adCallback.
        MergeSdk.getInstance().showRewardVideo(activity, layoutName, extra, new ICpConcernedADListener() {
            @Override
            public void onRewarded(String s, String s1) {
                adCallback.onRewarded(s, s1);
            }

            @Override
            public void onClose() {
                adCallback.onClose();
            }

            @Override
            public void onError(int i, String s) {
                adCallback.onError(i, s);
            }
        });
    }

    @Deprecated
    public void wdonStart(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonStart");

        // The start callback also supplies the stored Activity, so it follows a recreated Activity.
        mActivity = activity;

        MergeSdk.getInstance().onMergeStart(activity);
    }

    @Deprecated
    public void wdonResume(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonResume");

        // Resume, pause, stop and restart forward only the given Activity and do not change
        // mActivity.
        MergeSdk.getInstance().onMergeResume(activity);
    }

    @Deprecated
    public void wdonPause(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonPause");

        MergeSdk.getInstance().onMergePause(activity);
    }

    @Deprecated
    public void wdonStop(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonStop");

        MergeSdk.getInstance().onMergeStop(activity);
    }

    @Deprecated
    public void wdonDestroy(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonDestroy");

        MergeSdk.getInstance().onMergeDestroy(activity);

        // The field is cleared only for the same object. For example, if Activity A is stored,
        // recreation calls wdonCreate(B) and then wdonDestroy(A); mActivity stays B, so later
        // Activity-less calls still have a target.
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    @Deprecated
    public void wdonRestart(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonRestart");

        MergeSdk.getInstance().onMergeRestart(activity);
    }

    @Deprecated
    public void wdonActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.log("旧版接口兼容 --> wdonActivityResult");

        // Results that arrive before wdInital, wdonCreate or wdonStart, or after the stored
        // Activity is destroyed, are dropped without notice.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Deprecated
    public void wdonNewIntent(Intent intent) {

        Logger.log("旧版接口兼容 --> wdonNewIntent");

        if (mActivity != null) {
            // Delivered to the stored Activity, whichever of create, start or init set it last.
            MergeSdk.getInstance().onMergeNewIntent(mActivity, intent);
        }
    }

    @Deprecated
    public void wdonSaveInstanceState(Bundle outState) {

        Logger.log("旧版接口兼容 --> wdonSaveInstanceState");

        if (mActivity != null) {
            // If no Activity is stored, nothing is written into outState by MergeSdk.
            MergeSdk.getInstance().onMergeSaveInstanceState(mActivity, outState);
        }
    }

    @Deprecated
    public void wdonConfigurationChanged(Configuration newConfig) {

        Logger.log("旧版接口兼容 --> wdonConfigurationChanged");

        if (mActivity != null) {
            // The configuration change goes to the stored Activity, which may differ from the one
            // that received it if several are alive.
            MergeSdk.getInstance().onMergeConfigurationChanged(mActivity, newConfig);
        }
    }

    @Deprecated
    public void wdonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Logger.log("旧版接口兼容 --> wdonRequestPermissionsResult");

        if (mActivity != null) {
            // Permission results need a stored Activity, or they are dropped.
            MergeSdk.getInstance().onMergeRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        }
    }

    @Deprecated
    public void wdonCreate(Activity activity) {

        Logger.log("旧版接口兼容 --> wdonCreate");

        // Like init and onStart, this stores the Activity passed in.
        mActivity = activity;

        // After storing the Activity, creation is forwarded, so later Activity-less calls can
        // reach MergeSdk.
        MergeSdk.getInstance().onMergeCreate(activity);
    }
}
