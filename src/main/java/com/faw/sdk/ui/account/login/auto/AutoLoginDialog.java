/*
 * Shows the saved account's name and, after a 2000 ms timer, logs in with its stored username and
 * password unless the user has switched account. Switching cancels the timer, turns auto-login off
 * for that account and opens the account login dialog. API results are posted to the UI thread;
 * the static loginSuccess reads the response that onSuccess stores in loginData, while switched
 * keeps onFinish from logging in after a switch.
 */
package com.faw.sdk.ui.account.login.auto;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;

/**
 * 自动登录 : 倒计时结束后用本地保存的账号密码登录 , 期间可以切换账号
 */
public class AutoLoginDialog extends BaseDialog implements ICountDownListener, IApiCallback {

    public final SqlUserAccount account;
    public TextView userNameText;
    public View switchView;
    public CountTimeUtils countTimer;
    public String loginData;
    /**
     * Set on switch so a timer finish that still arrives does not start a login.
     */
    public boolean switched;

    public AutoLoginDialog(Activity activity, SqlUserAccount account) {
        super(activity);
        this.account = account;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_auto_login");
    }

    @Override
    public void initView() {
        userNameText = findViewById(loadId("faw_auto_user_name"));
        switchView = findViewById(loadId("faw_switch_account"));
        switchView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userNameText.setText(account.getUsername());
        // 2000 ms in total; onTick does nothing, so no countdown is shown.
        countTimer = new CountTimeUtils(2000L, this);
        countTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (v == switchView) {
            // 切换账号后该账号不再自动登录
            switched = true;
            countTimer.cancel();
            // Disabled before leaving, so this account is no longer marked for auto-login.
            AppDataManager.getInstance().updateAccountData(account.getUsername(), false);
            dismiss();
            ActivityHolder.getInstance().showDialog(new AccountLoginDialog(mActivity));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Checked in case onFinish still fires after the switch click.
        if (!switched) {
            ApiRequestManager.getInstance().login(account.getUsername(), account.getPassword(), this);
        }
    }

    @Override
    public void onSuccess(String data) {
        loginData = data;
        // The response is stored first, then the remaining work is posted to the UI thread with
        // the account.
        mActivity.runOnUiThread(new RunnableDispatcher(13, this, account));
    }

    @Override
    public void onFailed(String msg) {
        mActivity.runOnUiThread(new RunnableDispatcher(12, this, msg));
    }

    public static void loginSuccess(AutoLoginDialog dialog, SqlUserAccount account) {
        dialog.dismiss();
        // Uses the response saved by onSuccess; before that runs, loginData is null.
        SdkManager.getInstance().onLoginResult(dialog.loginData, account.getPassword());
    }

    /** 自动登录失败 , 该账号不再自动登录 , 回到账号登录 */
    public static void loginError(AutoLoginDialog dialog, String msg) {
        dialog.toastMessage(msg);
        AppDataManager.getInstance().updateAccountData(dialog.account.getUsername(), false);
        dialog.dismiss();
        ActivityHolder.getInstance().showDialog(new AccountLoginDialog(dialog.mActivity));
    }
}
