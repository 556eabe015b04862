/*
 * Dialog where an anchor picks a reward gear in an embedded frame and sends it. initView creates
 * the frame, gives it the config and adds it to the content container; onClick reads the frame's
 * selectedGear and posts its gear count and amount together with the user name. Success toasts and
 * closes on the UI thread, failure only toasts, and dismiss closes the frame before the dialog.
 */
package com.faw.sdk.ui.anchor.send;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.redPacket.anchor.AnchorConfig;
import com.faw.sdk.ui.anchor.send.frame.AcitveFrame;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

import java.util.HashMap;

/** An anchor sends a live red packet of the gear picked (sdk.activity.anchorSend). */
public class AnchorSendDialog extends BaseDialog<IBasePresenter> implements IApiCallback {
    public final AnchorConfig anchorConfig;
    public AcitveFrame activeFrame;
    public View sendView;
    public View closeView;

    public AnchorSendDialog(Activity activity, AnchorConfig anchorConfig) {
        super(activity);
        this.anchorConfig = anchorConfig;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_anchor_send");
    }

    @Override
    public void initView() {
        sendView = findViewById(loadId("faw_anchor_send"));
        closeView = findViewById(loadId("faw_anchor_close"));
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        activeFrame = new AcitveFrame(mActivity);
        // The frame's constructor has already run, so it sees a null anchorConfig there.
        activeFrame.anchorConfig = anchorConfig;
        ((FrameLayout) findViewById(loadId("faw_anchor_content"))).addView(activeFrame);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == sendView) {
            // With no gear picked, warn and send nothing.
            if (activeFrame.selectedGear == null) {
                toastMessage("请选择红包档位");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("username", SdkManager.getInstance().userAccount.getUserName());
            // Sent as a decimal string; e.g. a gear with count 10 sends "10".
            params.put("gearCount", String.valueOf(activeFrame.selectedGear.getGearCount()));
            params.put("amount", activeFrame.selectedGear.getAmount());
            showLoading("发送中...");
            ApiRequestManager.getInstance().request2("sdk.activity.anchorSend", params, new ApiCallbackAdapter(this, 12));
        } else if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        toastMessage("红包已发出");
        // Dismiss is posted to the UI thread; the overridden dismiss then also closes the frame.
        mActivity.runOnUiThread(this::dismiss);
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }

    @Override
    public void dismiss() {
        // Null if the dialog is dismissed before initView created the frame.
        if (activeFrame != null) {
            activeFrame.dismiss();
        }
        super.dismiss();
    }
}
