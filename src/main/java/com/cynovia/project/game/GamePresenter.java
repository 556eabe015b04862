/*
 * Drives a game shell screen by pairing a view with a merge SDK: it schedules the step from health
 * page to splash to loading, animates a loading bar while the SDK starts, and then routes login,
 * logout, pay, role-report and exit between the view and the SDK. A single listener registered in
 * init turns each SDK callback into view updates, and it shares the current user and the loading
 * timers with the other methods. The current user set on login gates later pay and role-report
 * calls, which reject payloads whose user id differs. Every scheduled task is stored in a field so
 * it can be cancelled on reschedule or detach.
 */
package com.cynovia.project.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obnotix.base.CrashReportManager;
import com.google.gson.Gson;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.garnelin.ui.BasePresenter;
import com.sdk.common.manager.ThreadPoolManager;
import com.sdk.common.utils.MetaDataUtils;
import com.cynovia.base.models.ShellRoleInfo;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;
import com.cynovia.base.models.pay.PayModel;
import com.cynovia.project.RunnableDispatcher2;
import com.cynovia.project.ShellUtils;
import com.cynovia.project.ViewPageTask;
import com.garnelin.logger.utils.Logger;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Presenter {

    /**
     * Set by onLoginResult and cleared by onLogout; while non-null, showLogin does nothing, and
     * pay and role reports compare their user id with it.
     */
    private UserAccount mCurrentUser = null;
    /**
     * Each future is kept so its step can be cancelled before being scheduled again or when the
     * presenter detaches.
     */
    private ScheduledFuture<?> mSplashFuture;
    private ScheduledFuture<?> mLoadingPageFuture;
    /**
     * Loading bar value; it only grows from zero through updateLoading and is not reset in this
     * class, so it can pass 100 before being capped on screen.
     */
    private int loadingProgress;
    private ScheduledFuture<?> mLoginPageFuture;

    public GamePresenter(Activity activity, GameContract.View view) {
        super(activity, view);
    }

    /**
     * 刷新Loading
     */
    public static void advanceLoading(GamePresenter gamePresenter) {
        // Gives code holding a presenter reference a way to run the private updateLoading step.
        gamePresenter.updateLoading();
    }

    /**
     * 获取随机数
     */
    private int getRandom(int min, int max) {
        // nextInt(max) gives 0..max-1, and the modulo folds it into 0..max-min, so for (30, 40)
        // the result is 0..39 % 11 + 30, which is 30..40; max must be positive.
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Each tick adds smaller steps as the bar fills: for example 0 + 35 = 35, then 35 + 25 = 60,
     * then 60 + 15 = 75, then 0..9 per tick until it reaches 100.
     */
    private void updateLoading() {
        Random random = new Random();
        if (loadingProgress < 25) {
            loadingProgress = loadingProgress + getRandom(30, 40);
        } else if (loadingProgress < 50) {
            loadingProgress = loadingProgress + getRandom(20, 30);
        } else if (loadingProgress < 75) {
            loadingProgress = loadingProgress + getRandom(10, 20);
        } else {
            loadingProgress = loadingProgress + random.nextInt(10);
        }
        // The raw value is shown first and may exceed 100, for example 95 + 8 = 103; the branch
        // below then resets the display to 100.
        mView.updateLoadingProgress(loadingProgress);
        Logger.debug("Loading Progress : " + loadingProgress);
        if (loadingProgress >= 100) {
            // Stops the fixed-rate ticker started in operationLoading so no more increments run
            // after the bar is full.
            ThreadPoolManager.getInstance().cancelScheduledTask(mLoginPageFuture);
            mView.updateLoadingProgress(100);
            mView.showLoginPage();
        }
    }

    @Override
    public void init() {
        // The listener must be in place before operationLoading calls initSdk, since every SDK
        // outcome, including init, arrives through it.
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {

            @Override
            public void onResult(int code, String message) {
                Logger.warn("Code : " + code + " , Message : " + message);
                // Known codes only prefix the SDK message with a readable label; any other code
                // passes the raw message through to the toast below.
                switch (code) {
                    case 404101:
                        message = ShellUtils.concat("初始化失败 , ", message);
                        // On init failure late in the load, the bar is forced to 100 and
                        // ViewPageTask 3 is posted to the main thread after 500 ms; earlier
                        // failures only show the toast.
                        if (loadingProgress > 80 && loadingProgress < 100) {
                            mView.updateLoadingProgress(100);
                            new Handler(Looper.getMainLooper()).postDelayed(new ViewPageTask(mView, 3), 500);
                        }
                        break;

                    case 4041031:
                        message = ShellUtils.concat("用户尚未登录 , ", message);
                        break;

                    case 4041033:
                        message = ShellUtils.concat("用户已登录 , ", message);
                        break;

                    case 404102:
                        message = ShellUtils.concat("注册失败 , ", message);
                        break;

                    case 4041032:
                        message = ShellUtils.concat("登录取消 , ", message);
                        break;

                    case 404103:
                        message = ShellUtils.concat("登录失败 , ", message);
                        break;

                    case 404106:
                        message = ShellUtils.concat("退出当前账号失败 , ", message);
                        break;

                    case 404104:
                        message = ShellUtils.concat("支付失败 , ", message);
                        break;

                    case 4041041:
                        message = ShellUtils.concat("支付取消 , ", message);
                        break;

                    case 404108:
                        message = ShellUtils.concat("游戏角色信息提交失败 , ", message);
                        break;

                    case 404105:
                        message = ShellUtils.concat("校验失败 , ", message);
                        break;

                    case 404107:
                        message = ShellUtils.concat("实名认证失败 , ", message);
                        break;

                    default:
                        break;
                }
                // Runs for every code, so any SDK error leaves the login button visible for a
                // retry.
                mView.showLoginBtn();
                mView.toastMessage(message);
            }

            @Override
            public void onInit() {
                mView.toastMessage("初始化成功");
                // Stops the loading ticker first so it cannot move the bar after it is set to 100.
                ThreadPoolManager.getInstance().cancelScheduledTask(mLoginPageFuture);
                mView.updateLoadingProgress(100);
                CrashReportManager.getInstance().setAppChannelInfo("Shell5aw");
                CrashReportManager.getInstance().setAppVersion("2.2.4");
                CrashReportManager.getInstance().uploadExtensionInfo("Web", "1.1.0");
                // ViewPageTask 2 is delayed one second so the full bar stays visible before the
                // next step.
                ThreadPoolManager.getInstance().scheduleTask(new ViewPageTask(mView, 2), 1L,
                        TimeUnit.SECONDS);
            }

            @Override
            public void onLoginResult(MergeUserResult result) {
                // A fresh account is built on each login; the game URL comes from the SDK, and the
                // sub-channel comes from manifest meta-data, falling back to "0".
                mCurrentUser = new UserAccount();
                mCurrentUser.setUserId(result.getUserId());
                mCurrentUser.setUsername(result.getUserName());
                mCurrentUser.setUrl(MergeSdk.getInstance().getGameUrl());
                mCurrentUser.setChannelId("26");
                mCurrentUser.setSubChannel(MetaDataUtils.loadMetaDataValue(mActivity, "SubChannelId", "0"));
                mView.showGamePage(mCurrentUser);
            }

            @Override
            public void onSubmitRoleInfoResult(String s) {
                Logger.debug("角色信息上报成功 , " + s);
            }

            @Override
            public void onExitResult() {
                // Closes the activity with no transition animation, then ends the whole process.
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
                System.exit(0);
            }

            @Override
            public void onLogout() {
                //注销成功后，返回登录页面
                mCurrentUser = null;
                mView.showLoginPage();
            }

            @Override
            public void onPayResult(String orderId) {
                // Reports a successful payment as a JSON string with status "1" and the order id,
                // posted as an ORDER_PAY_STATUS event; any error while building it is logged and
                // nothing is posted.
                try {
                    JSONObject object = new JSONObject();
                    object.put("status", "1");
                    object.put("orderId", orderId);
                    postMessage(new ShellEvent(ShellCode.ORDER_PAY_STATUS, object.toString()));
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
        // Starts the page sequence; later steps follow through the operation methods below.
        mView.showHealthPage();
    }

    @Override
    public void onDetached() {
        // Cancels all three stored timers, null-checked, so no page switch or progress tick
        // reaches the view after detach.
        super.onDetached();
        if (mSplashFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mSplashFuture);
        }
        if (mLoadingPageFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mLoadingPageFuture);
        }
        if (mLoginPageFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mLoginPageFuture);
        }
    }

    @Override
    public void operationHealth(Activity activity) {
        // Cancelling before rescheduling keeps repeated calls from stacking page switches; the
        // next view step runs two seconds later.
        if (mSplashFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mSplashFuture);
        }
        mSplashFuture = ThreadPoolManager.getInstance().
                scheduleTask(new ViewPageTask(mView, 0), 2, TimeUnit.SECONDS);
    }

    @Override
    public void operationSplash(Activity activity) {
        if (mLoadingPageFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mLoadingPageFuture);
        }
        mLoadingPageFuture = ThreadPoolManager.getInstance().
                scheduleTask(new ViewPageTask(mView, 1), 2, TimeUnit.SECONDS);
    }

    @Override
    public void operationLoading(Activity activity) {
        if (mLoginPageFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(mLoginPageFuture);
        }
        // Starts a one-second ticker with no initial delay that keeps advancing the loading bar
        // while the SDK starts up.
        mLoginPageFuture = ThreadPoolManager.getInstance().scheduleAtFixedRate(new RunnableDispatcher2(
                17, this), 0, 1, TimeUnit.SECONDS);
        // Game id and key come from manifest meta-data, with the id defaulting to 1 and converted
        // to a string for initSdk.
        String gameId = String.valueOf(MetaDataUtils.loadMetaDataValue(mActivity, "ShellGameId", 1));
        String gameKey = MetaDataUtils.loadMetaDataValue(mActivity, "ShellGameKey", "");
        MergeSdk.getInstance().initSdk(mActivity, gameId, gameKey);
    }

    @Override
    public void showLogin(Activity activity) {
        Logger.debug("showLogin --> Current User : " + mCurrentUser);
        // An existing session blocks a second login prompt until onLogout clears the user.
        if (mCurrentUser != null) {
            return;
        }
        // The button is hidden while the SDK login is open; onResult shows it again after any
        // error.
        mView.hideLoginBtn();
        MergeSdk.getInstance().showLogin();
    }

    @Override
    public void logout() {
        MergeSdk.getInstance().showLogout();
    }

    @Override
    public void showPay(Activity activity, String payJson) {
        try {
            // The payload holds a "user" object and a "pay" object; any failure while parsing or
            // building the request, including an absent user or a null current user, ends in the
            // catch, and no payment starts.
            JSONObject jsonObject = new JSONObject(payJson);
            UserAccount user = new Gson().fromJson(jsonObject.optString("user"), UserAccount.class);
            Logger.debug("UserAccount : " + user);
            PayModel payModel = new Gson().fromJson(jsonObject.optString("pay"), PayModel.class);
            Logger.debug("PayModel : " + payModel);
            // Refuses to pay when the payload's user differs from the logged-in one.
            if (!Objects.equals(mCurrentUser.getUserId(), user.getUserId())) {
                mView.toastMessage("支付失败，账号异常");
                return;
            }
            MergePayParams mergePayParams = new MergePayParams();
            mergePayParams.setCoinNum(payModel.getCoinNumber());
            mergePayParams.setRatio(payModel.getRatio()); // 游戏中定义的充值比例
            mergePayParams.setProductId(payModel.getProductId());
            mergePayParams.setProductName(payModel.getProductName());
            mergePayParams.setProductDesc(payModel.getProductDesc());
            // The price arrives as an integer string in hundredths and is sent as a float, for
            // example "600" becomes 6.0 and "648" becomes 6.48; a non-numeric price throws into
            // the catch.
            mergePayParams.setPrice(Integer.parseInt(payModel.getPrice()) / 100f);
            mergePayParams.setBuyNum(payModel.getProductNumber());
            mergePayParams.setRoleId(payModel.getRoleId());
            mergePayParams.setRoleName(payModel.getRoleName());
            mergePayParams.setRoleLevel(payModel.getRoleLevel());
            mergePayParams.setServerId(payModel.getServerId());
            mergePayParams.setServerName(payModel.getServerName());
            mergePayParams.setVip(payModel.getRoleVipLevel());
            mergePayParams.setPayNotifyUrl(payModel.getNotifyUrl());
            mergePayParams.setExtension(payModel.getExtension()); // 用户可自定义信息
            mergePayParams.setOrderId(payModel.getCpOrder()); // CP订单
            MergeSdk.getInstance().showPay(mergePayParams, true); // 调用SDK支付
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The SDK handles the exit prompt; confirmation comes back through onExitResult.
     */
    @Override
    public void showExit(Activity activity) {
        MergeSdk.getInstance().showExitGame(activity);
    }

    @Override
    public void operationSubmitRoleInfo(Activity activity, String roleJson) {
        try {
            JSONObject jsonObject = new JSONObject(roleJson);
            Logger.debug("Data Json : " + jsonObject);
            // A missing dataType reads as 0, so it matches no case below, and the data is still
            // submitted with no type set.
            int dataType = jsonObject.optInt("dataType");
            UserAccount user = new Gson().fromJson(jsonObject.optString("user"), UserAccount.class);
            Logger.debug("UserAccount : " + user);
            ShellRoleInfo model = new Gson().fromJson(jsonObject.optString("role"), ShellRoleInfo.class);
            Logger.debug("Role Info : " + model);
            // Same account check as showPay, so role data is reported only for the logged-in user.
            if (!Objects.equals(mCurrentUser.getUserId(), user.getUserId())) {
                mView.toastMessage("角色数据上报失败，账号异常");
                return;
            }
            MergeUserExtraData mergeUserExtraData = new MergeUserExtraData();
            // Maps the payload's codes 1 to 5 onto SDK event kinds; values outside 1 to 5 set no
            // type.
            switch (dataType) {
                case 1:
                    mergeUserExtraData.setDataType(MergeExtraDataType.SelectServer);
                    break;

                case 2:
                    mergeUserExtraData.setDataType(MergeExtraDataType.CreateRole);
                    break;

                case 3:
                    mergeUserExtraData.setDataType(MergeExtraDataType.EnterGame);
                    break;

                case 4:
                    mergeUserExtraData.setDataType(MergeExtraDataType.LevelUp); // 角色升级时调用
                    break;

                case 5:
                    mergeUserExtraData.setDataType(MergeExtraDataType.ExitGame); // 退出游戏时调用
                    break;
            }
            mergeUserExtraData.setExtension(model.getExtension());
            mergeUserExtraData.setRoleId(model.getRoleId());
            mergeUserExtraData.setRoleName(model.getRoleName());
            mergeUserExtraData.setRoleLevel(model.getRoleLevel());
            mergeUserExtraData.setRoleCreateTime(model.getRoleCreateTime());
            mergeUserExtraData.setRoleVipLevel(model.getRoleVipLevel());
            mergeUserExtraData.setServerId(model.getServerId());
            mergeUserExtraData.setServerName(model.getServerName());
            // The result arrives through onSubmitRoleInfoResult on success or onResult with an
            // error code on failure.
            MergeSdk.getInstance().submitExtraData(mergeUserExtraData);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
