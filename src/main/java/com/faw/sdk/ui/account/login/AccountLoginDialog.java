/*
 * Login dialog with three ways in: username and password sent to the login API, an 11-character
 * mobile handed on to the SMS code dialog, and a one-tap phone auth whose token is posted to
 * sdk.user.phoneAuthLogin. Clicks handled in onClick, apart from forgot-password, first require
 * the treaty box to be checked. On success the dialog closes and passes the response and the
 * password field to SdkManager; an empty password marks a one-tap login, whose saved account then
 * has auto-login turned off. The password field is the state shared between the click and the
 * callback.
 */
package com.faw.sdk.ui.account.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.ClickActionListener;
import com.cynovia.project.SdkManager;
import com.cynovia.project.TaskRunnable;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.ui.pass.forget.ForgetPassDialog;
import com.faw.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.faw.sdk.ui.treaty.tip.TreatyTipDialog;
import com.faw.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.phoneauth.AliyunPhoneAuth;

import java.util.HashMap;
import java.util.List;

/**
 * 账号登录 : 账号密码登录 , 手机号验证码登录/注册 , 本机号码一键登录 , 找回密码 , 联系客服
 */
public class AccountLoginDialog extends BaseDialog implements IApiCallback {

    public EditText temp_account;
    public EditText temp_pwd;
    public EditText phoneInput;
    public CheckBox treatyCheck;
    public View loginButton;
    public View smsLoginButton;
    public View phoneAuthButton;
    public View forgetView;
    public View contactView;
    /**
     * Set per attempt: the typed password for account login, empty for one-tap login; onSuccess
     * reads it to tell the two apart.
     */
    private String password;

    public AccountLoginDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter; the dialog calls the request manager directly.
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_account_login");
    }

    @Override
    public void initView() {
        temp_account = findViewById(loadId("faw_account_input"));
        temp_pwd = findViewById(loadId("faw_password_input"));
        phoneInput = findViewById(loadId("faw_phone_input"));
        treatyCheck = findViewById(loadId("faw_treaty_check"));
        loginButton = findViewById(loadId("faw_login_btn"));
        smsLoginButton = findViewById(loadId("faw_sms_login_btn"));
        phoneAuthButton = findViewById(loadId("faw_phone_auth_btn"));
        forgetView = findViewById(loadId("faw_forget_pass"));
        contactView = findViewById(loadId("faw_contact_us"));
        loginButton.setOnClickListener(this);
        smsLoginButton.setOnClickListener(this);
        phoneAuthButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        // Contact has its own listener, so it never reaches onClick or its treaty check.
        contactView.setOnClickListener(new ClickActionListener(0));
        // 本机号码可用时才提供一键登录
        phoneAuthButton.setVisibility(AliyunPhoneAuth.getInstance().isAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // 最近登录的账号填入输入框
        List accounts = AppDataManager.getInstance().loadAllAccount();
        // A null or empty list means no saved account, so the inputs stay blank.
        if (accounts != null && !accounts.isEmpty()) {
            // Only the first account is used; the list is raw, hence the cast.
            SqlUserAccount account = (SqlUserAccount) accounts.get(0);
            mActivity.runOnUiThread(new TaskRunnable(3, account.getUsername(), this, account.getPassword()));
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before the treaty, so forgot-password works while the box is unchecked.
        if (v == forgetView) {
            dismiss();
            ActivityHolder.getInstance().showDialog(new ForgetPassDialog(mActivity));
            return;
        }
        // The tip dialog is given the checkbox itself.
        if (!treatyCheck.isChecked()) {
            ActivityHolder.getInstance().showDialog(new TreatyTipDialog(mActivity, treatyCheck));
            return;
        }
        if (v == loginButton) {
            String account = temp_account.getText().toString().trim();
            // Unlike the account, the password is not trimmed, so leading or trailing spaces are
            // sent as typed.
            password = temp_pwd.getText().toString();
            if (account.isEmpty()) {
                toastMessage("请输入账号");
            } else if (password.isEmpty()) {
                toastMessage("请输入密码");
            } else {
                showLoading("正在登录...");
                ApiRequestManager.getInstance().login(account, password, this);
            }
        } else if (v == smsLoginButton) {
            String mobile = phoneInput.getText().toString().trim();
            // This check looks only at length, so any 11 characters after trimming pass on to the
            // SMS dialog.
            if (mobile.length() != 11) {
                toastMessage("请输入正确的手机号");
                return;
            }
            dismiss();
            ActivityHolder.getInstance().showDialog(new SmsCodeDialog(mActivity, mobile));
        } else if (v == phoneAuthButton) {
            // Cleared before the one-tap flow so onSuccess sees an empty password and turns
            // auto-login off for that account.
            password = "";
            AliyunPhoneAuth.getInstance().login(mActivity, new AliyunPhoneAuth.Callback() {
                @Override
                public void onToken(String token) {
                    // Loading appears only once a token arrives, not while the auth screen is
                    // open.
                    showLoading("正在登录...");
                    HashMap params = new HashMap();
                    params.put("token", token);
                    // This dialog is the callback, so the one-tap result lands in the same
                    // onSuccess as password login.
                    ApiRequestManager.getInstance().request2("sdk.user.phoneAuthLogin", params, new ApiCallbackAdapter(AccountLoginDialog.this, 8));
                }

                @Override
                public void onFailed(String message) {
                    toastMessage(message);
                }
            });
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        Logger.debug("账号登录成功");
        hideLoading();
        dismiss();
        // Runs first; the update below then reads the user name from SdkManager's userAccount.
        SdkManager.getInstance().onLoginResult(data, password);
        if (password.isEmpty()) {
            // 一键登录的账号没有本地密码 , 不能自动登录
            AppDataManager.getInstance().updateAccountData(SdkManager.getInstance().userAccount.getUserName(), false);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only shows the message; the dialog stays open for another try.
        toastMessage(msg);
    }
}
