/*
 * Lets the user choose a new password, checks it on the device, and sends its MD5 with the mobile
 * number and SMS code from the config to the reset endpoint. The plain password is kept in a field
 * between the click and the server reply, because the success handler stores it against the user
 * name the server returns. On success it opens the account login dialog. On any failure it only
 * shows a toast and stays open.
 */
package com.faw.sdk.ui.pass.reset;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.ui.pass.reset.ResetPassConfig;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.pass.forget.ForgetPassDialog;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.utils.Md5Util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 重置密码 : 用找回密码时的手机验证码设置新密码 , 本地保存的账号同步为新密码 ; 返回回到找回密码弹窗
 */
public class ResetPassDialog extends BaseDialog implements IApiCallback {

    public final ResetPassConfig config;
    public EditText passInput;
    public EditText confirmInput;
    public View submitButton;
    public View backView;
    private String password;

    public ResetPassDialog(Activity activity, ResetPassConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter is used: this dialog handles its own clicks and API callbacks.
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_reset_pass");
    }

    @Override
    public void initView() {
        passInput = findViewById(loadId("faw_reset_pass_input"));
        confirmInput = findViewById(loadId("faw_reset_confirm_input"));
        submitButton = findViewById(loadId("faw_reset_submit"));
        // Both clickable views send clicks to this dialog's onClick, which tells them apart by
        // object identity.
        submitButton.setOnClickListener(this);
        backView = findViewById(loadId("faw_reset_back"));
        backView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            dismiss();
            ActivityHolder.getInstance().showDialog(new ForgetPassDialog(mActivity));
            return;
        }
        // Any other view falls through to the base dialog's click handling.
        if (v != submitButton) {
            super.onClick(v);
            return;
        }
        // Kept in a field, not a local, because onSuccess reads it later when the reply arrives.
        password = passInput.getText().toString();
        // Length is checked before the match. For example, "12345" gets the length toast even if
        // the confirm field is identical.
        if (password.length() < 6) {
            toastMessage("密码至少6位");
        } else if (!password.equals(confirmInput.getText().toString())) {
            toastMessage("两次输入的密码不一致");
        } else {
            HashMap params = new HashMap();
            params.put("mobile", config.getMobile());
            params.put("code", config.getCode());
            // Only the MD5 digest goes into the request. The plain value stays on the device for
            // the saved account data.
            params.put("passwd", Md5Util.getMd5String(password));
            ApiRequestManager.getInstance().request2("sdk.user.resetPass", params, new ApiCallbackAdapter(this, 11));
        }
    }

    @Override
    public void onSuccess(String data) {
        try {
            // The reply must be JSON with a "userName" string. A parse error or missing key goes
            // to onFailed, so no success toast is shown and the dialog does not close.
            AppDataManager.getInstance().updateAccountData(new JSONObject(data).getString("userName"), password);
        } catch (Exception e) {
            onFailed(e.getMessage());
            return;
        }
        toastMessage("密码重置成功");
        dismiss();
        ActivityHolder.getInstance().showDialog(new AccountLoginDialog(mActivity));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }
}
