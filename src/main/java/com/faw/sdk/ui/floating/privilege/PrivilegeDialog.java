/*
 * Shows the account's VIP level and privilege text. initData asks SdkManager to load the VIP info.
 * When the success event arrives, a RunnableDispatcher2 bound to this dialog is posted to the UI
 * thread, and runDeferred reads the loaded info back from SdkManager to fill both texts. Back
 * press cancels through a DialogCancelListener, and the close view dismisses.
 */
package com.faw.sdk.ui.floating.privilege;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.DialogCancelListener;
import com.cynovia.project.RunnableDispatcher2;
import com.cynovia.project.SdkManager;
import com.faw.sdk.models.account.VipInfo;
import com.faw.sdk.models.event.ChannelCode;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** VIP privilege: the account's VIP level and the privileges it opens. */
public class PrivilegeDialog extends BaseDialog<IBasePresenter> {
    public TextView levelText;
    public TextView privilegeText;
    public View closeView;

    public PrivilegeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_privilege");
    }

    @Override
    public void initView() {
        setCancelable(true);
        setOnCancelListener(new DialogCancelListener(this, 1));
        levelText = findViewById(loadId("faw_privilege_level"));
        privilegeText = findViewById(loadId("faw_privilege_content"));
        closeView = findViewById(loadId("faw_privilege_close"));
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing is shown until this load finishes. If no success event comes, both texts keep
        // their layout values.
        SdkManager.getInstance().loadAccountVipInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        super.onMessageEvent(event);
        if (event.getCode() == ChannelCode.LOAD_ACCOUNT_VIP_INFO_SUCCESS) {
            mActivity.runOnUiThread(new RunnableDispatcher2(0, this));
        }
    }

    /** Shows the VIP info once it is loaded. */
    public static void runDeferred(PrivilegeDialog dialog) {
        // The info is read from SdkManager rather than taken from the event, so it is whatever was
        // loaded most recently.
        VipInfo vipInfo = SdkManager.getInstance().getVipInfo();
        dialog.levelText.setText("VIP" + vipInfo.getLevel());
        dialog.privilegeText.setText(vipInfo.getPrivilege());
    }

    public static void handleCancel(PrivilegeDialog dialog, DialogInterface dialogInterface) {
        // A cancel is handled by simply dismissing the dialog.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
