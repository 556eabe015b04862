/*
 * Live red packet list. initData requests the reward list through ApiRequestManager. onSuccess
 * stores each packet through AppDataManager and hands the parsed list to a RunnableDispatcher on
 * the UI thread. A row click from LivePacketAdapter records the packet in liveData and sends
 * sdk.activity.getLiverReward with the user name and packet id. The parsed gain details then go,
 * with this frame, to another dispatcher on the UI thread.
 */
package com.faw.sdk.ui.floating.redPacket.frame.mine.live;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.ui.adapter.live.LivePacketAdapter;
import com.faw.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live red packets of the anchors (sdk.activity.getLiverRewardList); one whose count-down is
 * over is received with sdk.activity.getLiverReward, which answers its gain details.
 */
public class LiveFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback, LivePacketAdapter.ClickListener {
    public MineRootFrame owner;
    /**
     * The packet last clicked, recorded before its receive request is sent.
     */
    public SqlLiveRedPacketModel liveData;
    public View loadingView;
    public RecyclerView recyclerView;
    /**
     * Created in initView and shared with the adapter, so initView must have run before any
     * results reach the list.
     */
    public List<SqlLiveRedPacketModel> dataList;
    public LivePacketAdapter adapter;

    public LiveFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_live");
    }

    @Override
    public void initView() {
        loadingView = rootView.findViewById(loadId("faw_live_loading"));
        recyclerView = rootView.findViewById(loadId("faw_live_list"));
        dataList = new ArrayList<>();
        adapter = new LivePacketAdapter(mActivity, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ApiRequestManager.getInstance().requestRewardList(this);
    }

    @Override
    public void onSuccess(String data) {
        // Each packet is saved locally before the list is sent on to the UI thread.
        List<SqlLiveRedPacketModel> list = new Gson().fromJson(data, new TypeToken<List<SqlLiveRedPacketModel>>() {}.getType());
        for (SqlLiveRedPacketModel packet : list) {
            AppDataManager.getInstance().saveLiveRedPacket(packet);
        }
        mActivity.runOnUiThread(new RunnableDispatcher(21, this, list));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }

    @Override
    public void click(SqlLiveRedPacketModel model) {
        liveData = model;
        HashMap<String, String> params = new HashMap<>();
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        params.put("packetId", String.valueOf(model.getPacketId()));
        // A loading message is shown here and hidden by the success callback.
        showLoading("领取中...");
        ApiRequestManager.getInstance().request2("sdk.activity.getLiverReward", params, new ApiCallbackAdapter(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                // The response is parsed as LiveAnchorGainDetailModel and handed, with this frame,
                // to a RunnableDispatcher on the UI thread.
                mActivity.runOnUiThread(new RunnableDispatcher(20, LiveFrame.this, new Gson().fromJson(data, LiveAnchorGainDetailModel.class)));
            }

            @Override
            public void onFailed(String msg) {
                // A failure only shows the message as a toast.
                toastMessage(msg);
            }
        }, 15));
    }
}
