/*
 * Collects a mobile number and an SMS code. Every click but back first checks that the trimmed
 * number has 11 characters. Send asks for an SMS of type "forget" and, on success, disables itself
 * and posts 60L with code 25 to this dialog; the dialog is its own ICountDownListener, with onTick
 * showing the seconds left and onFinish enabling the button again. Next dismisses the dialog and
 * posts the number and code as a ResetPassConfig to the shared ActivityHolder, and back returns to
 * the login dialog.
 */
package com.faw.sdk.ui.pass.forget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.ui.pass.reset.ResetPassConfig;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.interfaces.ICountDownListener;

/**
 * 找回密码 : 向绑定的手机号发送验证码 , 下一步在重置密码弹窗里设置新密码
 */
public class ForgetPassDialog extends BaseDialog implements ICountDownListener {

    public EditText mobileInput;
    public EditText codeInput;
    public TextView sendButton;
    public View nextButton;
    public View backView;
    /**
     * Points at this dialog, whose onTick and onFinish drive the send button.
     */
    public ICountDownListener countDownListener = this;

    public ForgetPassDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_forget_pass");
    }

    @Override
    public void initView() {
        mobileInput = findViewById(loadId("faw_forget_phone_input"));
        codeInput = findViewById(loadId("faw_forget_code_input"));
        sendButton = findViewById(loadId("faw_forget_send_code"));
        nextButton = findViewById(loadId("faw_forget_next"));
        backView = findViewById(loadId("faw_forget_back"));
        sendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Read before branching, so send and next use the same trimmed number.
        String mobile = mobileInput.getText().toString().trim();
        if (v == backView) {
            dismiss();
            ActivityHolder.getInstance().showDialog(new AccountLoginDialog(mActivity));
        } else if (mobile.length() != 11) {
            toastMessage("请输入正确的手机号");
        } else if (v == sendButton) {
            ApiRequestManager.getInstance().requestMobileSms(null, mobile, "forget", new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    // The button is disabled only after the request succeeds, so a failed send
                    // leaves it usable.
                    sendButton.setEnabled(false);
                    // Posted to the UI thread with code 25 and 60L for this dialog.
                    mActivity.runOnUiThread(new RunnableDispatcher(25, ForgetPassDialog.this, 60L));
                }

                @Override
                public void onFailed(String msg) {
                    toastMessage(msg);
                }
            });
        } else if (v == nextButton) {
            String code = codeInput.getText().toString().trim();
            // Only emptiness is checked; the code is passed on as typed, trimmed.
            if (code.isEmpty()) {
                toastMessage("请输入验证码");
                return;
            }
            // This dialog is dismissed before the holder's activity gets the config, posted with
            // code 4.
            dismiss();
            ActivityHolder holder = ActivityHolder.getInstance();
            holder.activity.runOnUiThread(new RunnableDispatcher(4, holder, new ResetPassConfig(mobile, code)));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, cut down: 59500 ms shows "59s".
        sendButton.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        // Enabled and relabelled again, so another code can be asked for.
        sendButton.setEnabled(true);
        sendButton.setText("获取验证码");
    }
}
