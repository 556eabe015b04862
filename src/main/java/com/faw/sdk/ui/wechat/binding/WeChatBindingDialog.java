/*
 * Collects a WeChat ID and sends it, with the current account's user name and sid, to the bind
 * endpoint. The title and tip text come from the caller. Success toasts and closes. Failures,
 * including an empty input, are posted to the UI thread through a dispatcher with the message.
 * Close just dismisses.
 */
package com.faw.sdk.ui.wechat.binding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

import java.util.HashMap;

/**
 * 绑定微信 : 红包提现前绑定收款的微信号 , 关闭后刷新活动配置
 */
public class WeChatBindingDialog extends BaseDialog implements IApiCallback {

    public final String title;
    public final String tip;
    public TextView titleText;
    public TextView tipText;
    public EditText weChatInput;
    public TextView errorText;
    public View bindButton;
    public View closeView;

    public WeChatBindingDialog(Activity activity, String title, String tip) {
        super(activity);
        this.title = title;
        this.tip = tip;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_wechat_binding");
    }

    @Override
    public void initView() {
        titleText = findViewById(loadId("faw_wechat_title"));
        tipText = findViewById(loadId("faw_wechat_tip"));
        weChatInput = findViewById(loadId("faw_wechat_input"));
        errorText = findViewById(loadId("faw_wechat_error"));
        bindButton = findViewById(loadId("faw_wechat_bind_btn"));
        closeView = findViewById(loadId("faw_wechat_close"));
        bindButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText(title);
        tipText.setText(tip);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == bindButton) {
            String weChat = weChatInput.getText().toString().trim();
            if (weChat.isEmpty()) {
                // Uses the failure path, so the empty-input message is shown the same way as a
                // server error.
                onFailed("请输入微信号");
                return;
            }
            // Read only after the input passes the check, so an empty input never reads the
            // account.
            UserAccount user = SdkManager.getInstance().userAccount;
            HashMap params = new HashMap();
            params.put("username", user.getUserName());
            params.put("wechat", weChat);
            params.put("sid", user.getSid());
            ApiRequestManager.getInstance().request2("sdk.user.bindWechat", params, new ApiCallbackAdapter(this, 12));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        // Closes only on success. Failures keep the dialog open for another try.
        toastMessage("绑定成功");
        dismiss();
    }

    @Override
    public void onFailed(String msg) {
        // Goes through runOnUiThread, so the view update runs on the UI thread whichever thread
        // the callback comes from.
        mActivity.runOnUiThread(new RunnableDispatcher(-1, this, msg));
    }
}
