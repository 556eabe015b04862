/*
 * Floating menu showing the account name, its VIP level and entries to privilege, rebates and the
 * two receive-details lists. initData fills the name, starts an asynchronous VIP load and, when
 * the activities config has a URL, opens it in a web view with a JavaScript bridge. The VIP level
 * is only written once the success event reaches onMessageEvent, which passes the loaded info to a
 * RunnableDispatcher on the UI thread. Each entry click opens another dialog through
 * ActivityHolder, either directly or through a TaskRunnable, while the menu itself stays open.
 */
package com.faw.sdk.ui.floating.normal.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.DialogCancelListener;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.cynovia.project.TaskRunnable;
import com.faw.sdk.models.account.VipInfo;
import com.faw.sdk.models.activities.ActivitiesConfig;
import com.faw.sdk.models.event.ChannelCode;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.faw.sdk.ui.floating.privilege.PrivilegeDialog;
import com.faw.sdk.ui.floating.rebates.ExclusiveRebatesDialog;
import com.faw.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The floating menu the float ball opens when the red packet float is off: the account, its VIP
 * level, the ways to VIP privilege, exclusive rebates and the receive details, and the activity
 * web page when the activities config gives one.
 */
public class NormalFloatingDialog extends BaseDialog<IBasePresenter> {
    public TextView userNameText;
    public TextView vipText;
    public View privilegeView;
    public View rebatesView;
    public View packetDetailsView;
    public View giftDetailsView;
    public View closeView;
    public WebView webView;

    public NormalFloatingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_floating_normal");
    }

    @Override
    public int initViewGravity() {
        return Gravity.START;
    }

    @Override
    public void initView() {
        // Back press and touches outside both cancel the dialog, and the DialogCancelListener
        // created here with this dialog receives that cancel.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogCancelListener(this, 0));
        userNameText = findViewById(loadId("faw_floating_user_name"));
        vipText = findViewById(loadId("faw_floating_vip"));
        privilegeView = findViewById(loadId("faw_floating_privilege"));
        rebatesView = findViewById(loadId("faw_floating_rebates"));
        packetDetailsView = findViewById(loadId("faw_floating_packet_details"));
        giftDetailsView = findViewById(loadId("faw_floating_gift_details"));
        closeView = findViewById(loadId("faw_floating_close"));
        webView = findViewById(loadId("faw_floating_web"));
        privilegeView.setOnClickListener(this);
        rebatesView.setOnClickListener(this);
        packetDetailsView.setOnClickListener(this);
        giftDetailsView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The name is read from the account held by SdkManager, so userAccount must be set before
        // this dialog opens.
        userNameText.setText(SdkManager.getInstance().userAccount.getUserName());
        // The load runs asynchronously. The VIP text stays at its layout value until the success
        // event arrives.
        SdkManager.getInstance().loadAccountVipInfo();
        ActivitiesConfig config = SdkManager.getInstance().activitiesConfig;
        // The web view is only set up when the config exists and gives a non-empty URL. Otherwise
        // it keeps the visibility set in the layout.
        if (config != null && !TextUtils.isEmpty(config.getUrl())) {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // Pages loaded here can call the FloatingWebBridge under the JavaScript name
            // FawBridge, which is why JavaScript is enabled first.
            webView.addJavascriptInterface(new FloatingWebBridge(this, webView), "FawBridge");
            webView.loadUrl(config.getUrl());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        // The base handling runs for every event. Only the VIP success code adds work here.
        super.onMessageEvent(event);
        if (event.getCode() == ChannelCode.LOAD_ACCOUNT_VIP_INFO_SUCCESS) {
            // The subscriber already runs on the main thread, and runOnUiThread then runs the task
            // at once instead of queueing it.
            mActivity.runOnUiThread(new RunnableDispatcher(16, this, SdkManager.getInstance().getVipInfo()));
        }
    }

    public static void updateTabVipInfo(NormalFloatingDialog dialog, VipInfo vipInfo) {
        // A level of 3 shows as "VIP3".
        dialog.vipText.setText("VIP" + vipInfo.getLevel());
    }

    public static void handleCancel(NormalFloatingDialog dialog, DialogInterface dialogInterface) {
        // A cancel is handled by simply dismissing the dialog.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        ActivityHolder holder = ActivityHolder.getInstance();
        if (v == privilegeView) {
            holder.showDialog(new PrivilegeDialog(mActivity));
        } else if (v == rebatesView) {
            holder.showDialog(new ExclusiveRebatesDialog(mActivity));
        } else if (v == packetDetailsView) {
            // The red-packet-details title and matching type go to a TaskRunnable with the
            // ActivityHolder. The gift branch below differs only in its title and type.
            new TaskRunnable(2, "红包明细", holder, ReceivePacketDetailsType.RedPacket).run();
        } else if (v == giftDetailsView) {
            new TaskRunnable(2, "礼包明细", holder, ReceivePacketDetailsType.Gift).run();
        } else if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
