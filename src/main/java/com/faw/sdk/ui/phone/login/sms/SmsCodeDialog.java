/*
 * Logs in with a mobile number and an SMS code. A code is requested as soon as the dialog's data
 * is set up, and the input widget's listener calls verify with the code it collects. A 60-second
 * countdown decides when the resend view appears. A successful verify passes the reply to
 * SdkManager as the login result, then marks the saved account as unable to log in automatically.
 * Back cancels the timer and returns to the account login dialog.
 */
package com.faw.sdk.ui.phone.login.sms;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.widget.SmsCodeEdieText;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;

import java.util.HashMap;

/**
 * 手机号验证码登录 , 未注册的手机号由服务端注册 : 发送验证码 , 倒计时后可重发 , 输满即校验
 */
public class SmsCodeDialog extends BaseDialog implements ICountDownListener {

    public final String mobile;
    /**
     * verify sends this field as the number to check, not mobile.
     */
    public String phoneNumber;
    public CountTimeUtils countTimer;
    public TextView sendTipText;
    public TextView countText;
    public TextView errorView;
    public View resendView;
    public View backView;
    public SmsCodeEdieText codeInput;

    public SmsCodeDialog(Activity activity, String mobile) {
        super(activity);
        this.mobile = mobile;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_sms_code");
    }

    @Override
    public void initView() {
        sendTipText = findViewById(loadId("faw_sms_send_tip"));
        countText = findViewById(loadId("faw_sms_count"));
        errorView = findViewById(loadId("faw_sms_error"));
        resendView = findViewById(loadId("faw_sms_resend"));
        backView = findViewById(loadId("faw_sms_back"));
        codeInput = findViewById(loadId("faw_sms_code_input"));
        resendView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // The widget calls verify with the entered code through this method reference.
        codeInput.setListener(this::verify);
        // A 60-second countdown: onTick shows the seconds left and onFinish reveals resend.
        countTimer = new CountTimeUtils(60000L, this);
    }

    @Override
    public void initData() {
        // The first code is requested right away, so opening the dialog always sends an SMS
        // request.
        sendSms();
    }

    public void sendSms() {
        // No user name is passed for the login purpose.
        ApiRequestManager.getInstance().requestMobileSms(null, mobile, "login", new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                mActivity.runOnUiThread(new RunnableDispatcher(27, SmsCodeDialog.this, mobile));
            }

            @Override
            public void onFailed(String msg) {
                // Resend is shown at once on failure, so the user does not wait for a countdown
                // that never started.
                showError(msg);
                resendView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void verify(String code) {
        HashMap params = new HashMap();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        ApiRequestManager.getInstance().request2("sdk.user.mobileLogin", params, new ApiCallbackAdapter(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                // Cancelled before dismissing, so no tick updates the closed dialog.
                countTimer.cancel();
                dismiss();
                // Must run before the next line, which reads userAccount after onLoginResult has
                // handled the reply.
                SdkManager.getInstance().onLoginResult(data, "");
                // 验证码登录的账号没有本地密码 , 不能自动登录
                AppDataManager.getInstance().updateAccountData(SdkManager.getInstance().userAccount.getUserName(), false);
            }

            @Override
            public void onFailed(String msg) {
                // Clears the input so a fresh code can be typed, and verify runs again with it.
                showError(msg);
                codeInput.clearCode();
            }
        }, 7));
    }

    private void showError(String msg) {
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == resendView) {
            sendSms();
        } else if (v == backView) {
            countTimer.cancel();
            dismiss();
            ActivityHolder.getInstance().showDialog(new AccountLoginDialog(mActivity));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countText.setVisibility(View.VISIBLE);
        // For example, 45000 ms left shows "45秒后可重新发送".
        countText.setText((millisUntilFinished / 1000) + "秒后可重新发送");
    }

    @Override
    public void onFinish() {
        countText.setVisibility(View.GONE);
        // Resend appears only here or after a failed send.
        resendView.setVisibility(View.VISIBLE);
    }
}
