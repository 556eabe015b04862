/*
 * Asks a logged-in user to bind a mobile number with an SMS code, or to skip, or to never be
 * reminded again. Each server callback is wrapped in a task with a result code and posted to the
 * UI thread. dispatchResult maps those codes to UI actions. Sending a code starts a 60-second
 * countdown that relabels the send button. Skip, never-remind and a successful bind all end in
 * finish, which stops the timer, dismisses, and continues to real-name verification in the login
 * flow.
 */
package com.faw.sdk.ui.phone.binding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.PayStatusTask;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.operation.BindingPhoneOperationType;
import com.faw.sdk.models.operation.RealNameOperationType;
import com.faw.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.faw.sdk.models.ui.realname.RealNameConfig;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * 绑定手机 : 登录后未绑定手机时提示 , 可以绑定、跳过或者不再提醒 , 之后进入实名认证
 */
public class PhoneBindingDialog extends BaseDialog implements ICountDownListener {

    /** dispatchResult 的结果码 : 验证码已发送 , 绑定成功 , 其它为失败 */
    public static final int SMS_SENT = 0;
    public static final int BOUND = 1;

    public final PhoneBindingConfig config;
    public EditText mobileInput;
    public EditText codeInput;
    public TextView sendButton;
    public View bindButton;
    public View skipView;
    public View neverView;
    public CountTimeUtils countTimer;

    public PhoneBindingDialog(Activity activity, PhoneBindingConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_phone_binding");
    }

    @Override
    public void initView() {
        mobileInput = findViewById(loadId("faw_binding_phone_input"));
        codeInput = findViewById(loadId("faw_binding_code_input"));
        sendButton = findViewById(loadId("faw_binding_send_code"));
        bindButton = findViewById(loadId("faw_binding_btn"));
        skipView = findViewById(loadId("faw_binding_skip"));
        neverView = findViewById(loadId("faw_binding_never"));
        sendButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        skipView.setOnClickListener(this);
        neverView.setOnClickListener(this);
        // A 60-second countdown. onTick and onFinish below update the send button while it runs.
        countTimer = new CountTimeUtils(60000L, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        UserAccount user = SdkManager.getInstance().userAccount;
        // Read on every click, but only checked for send and bind, because the skip and never
        // branches are tested first.
        String mobile = mobileInput.getText().toString().trim();
        if (v == skipView) {
            finish();
        } else if (v == neverView) {
            // The key includes the user name, so never-remind applies to one account only, for
            // example "isAlwaysIgnoreBindingPhoneTip-user1".
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlwaysIgnoreBindingPhoneTip-" + user.getUserName(), true);
            finish();
        } else if (mobile.length() != 11) {
            toastMessage("请输入正确的手机号");
        } else if (v == sendButton) {
            ApiRequestManager.getInstance().requestMobileSms(user.getUserName(), mobile, "bind", callback(SMS_SENT));
        } else if (v == bindButton) {
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                toastMessage("请输入验证码");
                return;
            }
            HashMap params = new HashMap();
            params.put("username", user.getUserName());
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("sid", user.getSid());
            // The code is only checked for being non-empty. It is sent with the current account's
            // name and sid.
            ApiRequestManager.getInstance().request2("sdk.user.bindMobile", params, new ApiCallbackAdapter(callback(BOUND), 9));
        } else {
            super.onClick(v);
        }
    }

    /**
     * Builds a callback that reports success as the given code and failure as -1 with the server
     * message. Both are posted with runOnUiThread, so the dialog's views are updated on the UI
     * thread.
     */
    private IApiCallback callback(int code) {
        return new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                mActivity.runOnUiThread(new PayStatusTask(code, 2, PhoneBindingDialog.this, null));
            }

            @Override
            public void onFailed(String msg) {
                mActivity.runOnUiThread(new PayStatusTask(-1, 2, PhoneBindingDialog.this, msg));
            }
        };
    }

    /**
     * SMS_SENT disables the send button and starts the countdown, and onFinish re-enables it
     * later. BOUND toasts and finishes. Any other code, such as the -1 posted on failure, shows
     * msg.
     */
    public static void dispatchResult(PhoneBindingDialog dialog, int code, String msg) {
        switch (code) {
            case SMS_SENT:
                dialog.sendButton.setEnabled(false);
                dialog.countTimer.start();
                break;
            case BOUND:
                dialog.toastMessage("绑定成功");
                dialog.finish();
                break;
            default:
                dialog.toastMessage(msg);
                break;
        }
    }

    /** 绑定流程结束 , 登录时接着做实名认证 */
    public void finish() {
        // Cancelled first, so no later tick changes the button after the dialog closes.
        countTimer.cancel();
        dismiss();
        // Only the login flow continues to real-name verification. Other operation types just
        // close.
        if (config.getOperationType() == BindingPhoneOperationType.Login) {
            SdkManager.getInstance().runRealNameOperation(new RealNameConfig(RealNameOperationType.Login));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down. For example, 59500 ms left shows "59s".
        sendButton.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        // Re-enabled only here, when the countdown ends.
        sendButton.setEnabled(true);
        sendButton.setText("获取验证码");
    }
}
