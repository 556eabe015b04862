/*
 * Requests contact details from the server when the dialog's data is set up, then fills a line for
 * each value that is present. The QQ text and the phone text are each posted to
 * ContactUsTextUpdater with their own code, and a final dispatcher is always posted after them. A
 * reply that is not valid JSON goes to onFailed, which only shows a toast.
 */
package com.faw.sdk.ui.services.contact;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.ContactUsTextUpdater;
import com.cynovia.project.RunnableDispatcher2;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 联系客服 : 读取客服 QQ 和电话 , 有值的一行才显示
 */
public class ContactUsDialog extends BaseDialog implements IApiCallback {

    public View contentView;
    public View firstContactLayout;
    public TextView firstContactText;
    public View secondContactLayout;
    public TextView secondContactText;
    public View closeView;

    public ContactUsDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_contact_us");
    }

    @Override
    public void initView() {
        contentView = findViewById(loadId("faw_contact_content"));
        firstContactLayout = findViewById(loadId("faw_contact_first_layout"));
        firstContactText = findViewById(loadId("faw_contact_first_text"));
        secondContactLayout = findViewById(loadId("faw_contact_second_layout"));
        secondContactText = findViewById(loadId("faw_contact_second_text"));
        closeView = findViewById(loadId("faw_contact_close"));
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showLoading("正在获取客服信息...");
        // Sent with no parameters. The loader is hidden in onSuccess.
        ApiRequestManager.getInstance().request2("sdk.service.contact", new HashMap(), new ApiCallbackAdapter(this, 14));
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        // Hidden before parsing, so a bad reply does not leave the loader on screen.
        hideLoading();
        JSONObject contact;
        try {
            contact = new JSONObject(data);
        } catch (Exception e) {
            onFailed(e.getMessage());
            return;
        }
        // optString gives "" for a missing key, so an absent field counts as empty and its line is
        // not updated.
        String qq = contact.optString("qq");
        String phone = contact.optString("phone");
        if (!qq.isEmpty()) {
            mActivity.runOnUiThread(new ContactUsTextUpdater(this, "客服QQ : " + qq, 1));
        }
        if (!phone.isEmpty()) {
            mActivity.runOnUiThread(new ContactUsTextUpdater(this, "客服电话 : " + phone, 0));
        }
        // Queued after the line updates, so it runs after them.
        mActivity.runOnUiThread(new RunnableDispatcher2(6, this));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }
}
