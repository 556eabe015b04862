/*
 * Shows either an identity form or a notice that verification is done, depending on the config's
 * display type. Both paths end in onSuccess. onSuccess marks the account as verified, closes, and
 * posts a TaskRunnable to SdkManager on the UI thread. The TaskRunnable carries the operation type
 * and either the pending order as JSON or the server reply. The confirm path also saves a flag for
 * this user name before continuing.
 */
package com.faw.sdk.ui.realname;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.SdkManager;
import com.cynovia.project.TaskRunnable;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.ui.realname.RealNameConfig;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * 实名认证 : displayType 1 填写姓名和身份证号认证 , 2 告知已实名(每个账号一次) , 完成后继续登录或支付
 */
public class RealNameDialog extends BaseDialog implements IApiCallback {

    public final RealNameConfig config;
    public View formLayout;
    public View doneLayout;
    public EditText nameInput;
    public EditText idCardInput;
    public View submitButton;
    public View confirmButton;

    public RealNameDialog(Activity activity, RealNameConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_real_name");
    }

    @Override
    public void initView() {
        formLayout = findViewById(loadId("faw_real_name_form"));
        doneLayout = findViewById(loadId("faw_real_name_done"));
        nameInput = findViewById(loadId("faw_real_name_input"));
        idCardInput = findViewById(loadId("faw_id_card_input"));
        submitButton = findViewById(loadId("faw_real_name_submit"));
        confirmButton = findViewById(loadId("faw_real_name_confirm"));
        submitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any display type other than 2, including 1, shows the form.
        boolean done = config.getDisplayType() == 2;
        formLayout.setVisibility(done ? View.GONE : View.VISIBLE);
        doneLayout.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        UserAccount user = SdkManager.getInstance().userAccount;
        if (v == confirmButton) {
            // The flag is stored per account, for example under "isAlreadyShowRealName-user1".
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowRealName-" + user.getUserName(), true);
            // Calls onSuccess directly with empty data, so the confirm path continues the flow
            // without a server request.
            onSuccess("");
        } else if (v == submitButton) {
            String name = nameInput.getText().toString().trim();
            String idCard = idCardInput.getText().toString().trim();
            if (name.isEmpty()) {
                toastMessage("请输入真实姓名");
            } else if (!idCard.matches("\\d{17}[\\dXx]")) {
                toastMessage("请输入正确的身份证号");
            } else {
                showLoading("正在认证...");
                HashMap params = new HashMap();
                params.put("username", user.getUserName());
                params.put("realName", name);
                params.put("idCard", idCard);
                params.put("sid", user.getSid());
                ApiRequestManager.getInstance().request2("sdk.user.realName", params, new ApiCallbackAdapter(this, 10));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        // Set first, on both the confirm path and the request path.
        SdkManager.getInstance().userAccount.setRealName(true);
        hideLoading();
        dismiss();
        // 支付时带上订单继续支付
        String msg = config.getOrderInfo() != null ? new Gson().toJson(config.getOrderInfo()) : data;
        // Code 0, the message and the operation type go to SdkManager through a TaskRunnable run
        // on the UI thread.
        mActivity.runOnUiThread(new TaskRunnable(0, msg, SdkManager.getInstance(), config.getOperationType()));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }
}
