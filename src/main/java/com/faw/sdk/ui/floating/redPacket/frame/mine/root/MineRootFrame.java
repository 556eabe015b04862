/*
 * Holds the user's own tab. It shows the user name and hosts one child frame at a time in
 * contentLayout, starting with the live packet list. Child frames call back through owner to
 * switch between the live list and a packet's gain details. The anchor-send view fetches the
 * anchor configuration from sdk.activity.anchorConfig and passes it, parsed, to the shared
 * ActivityHolder, while the details view starts a task for the receive details. Dismissing this
 * frame dismisses the current child first.
 */
package com.faw.sdk.ui.floating.redPacket.frame.mine.root;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.cynovia.project.TaskRunnable;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.faw.sdk.models.redPacket.anchor.AnchorConfig;
import com.faw.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * The user's own tab: the account, the live red packets (or a packet's gain details), sending
 * red packets as an anchor, and the receive details.
 */
public class MineRootFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback {
    public TextView userNameText;
    public FrameLayout contentLayout;
    public View anchorSendView;
    public View detailsView;
    /**
     * The child in contentLayout; null until the first showFrame, which lets initData add the
     * default child only once.
     */
    public BaseFrameLayout<?> currentFrame;

    public MineRootFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_mine_root");
    }

    @Override
    public void initView() {
        userNameText = rootView.findViewById(loadId("faw_mine_user_name"));
        contentLayout = rootView.findViewById(loadId("faw_mine_content"));
        anchorSendView = rootView.findViewById(loadId("faw_mine_anchor_send"));
        detailsView = rootView.findViewById(loadId("faw_mine_details"));
        anchorSendView.setOnClickListener(this);
        detailsView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Runs at once on the calling thread, with code 23 and the account's user name.
        new RunnableDispatcher(23, this, SdkManager.getInstance().userAccount.getUserName()).run();
        if (currentFrame == null) {
            showLiveList();
        }
    }

    public void showFrame(BaseFrameLayout<?> frame) {
        // The old child is dismissed before its view is removed, then the new one is recorded and
        // attached, so contentLayout holds just the new child after each call.
        if (currentFrame != null) {
            currentFrame.dismiss();
        }
        contentLayout.removeAllViews();
        currentFrame = frame;
        contentLayout.addView(frame);
    }

    public void showLiveList() {
        // A new LiveFrame each time, so coming back from the gain details rebuilds the list
        // instead of restoring it.
        LiveFrame frame = new LiveFrame(mActivity);
        frame.owner = this;
        showFrame(frame);
    }

    /** The gain details of a live packet just received: who got how much, page by page. */
    public void showLiveAnchorGainDetail(LiveAnchorGainDetailModel model, SqlLiveRedPacketModel liveData) {
        LiveGainUserDetailFrame frame = new LiveGainUserDetailFrame(mActivity);
        frame.owner = this;
        frame.model = model;
        frame.liveData = liveData;
        showFrame(frame);
    }

    @Override
    public void onClick(View v) {
        if (v == anchorSendView) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", SdkManager.getInstance().userAccount.getUserName());
            // The loading indicator stays up until onSuccess hides it.
            showLoading("加载中...");
            ApiRequestManager.getInstance().request2("sdk.activity.anchorConfig", params, new ApiCallbackAdapter(this, 17));
        } else if (v == detailsView) {
            // Runs at once with code 2, the title, the shared holder and the red packet receive
            // type.
            new TaskRunnable(2, "红包明细", ActivityHolder.getInstance(), ReceivePacketDetailsType.RedPacket).run();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onSuccess(String data) {
        hideLoading();
        ActivityHolder holder = ActivityHolder.getInstance();
        // The reply is parsed as AnchorConfig and posted to the UI thread with code 6 for the
        // shared holder.
        mActivity.runOnUiThread(new RunnableDispatcher(6, holder, new Gson().fromJson(data, AnchorConfig.class)));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }

    @Override
    public void dismiss() {
        if (currentFrame != null) {
            // Removing a child's view does not dismiss it, so the current child is dismissed
            // before this frame.
            currentFrame.dismiss();
        }
        super.dismiss();
    }
}
