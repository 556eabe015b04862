/*
 * Shows the gain of one live red packet. A header gives the packet name and the chosen user's name
 * and amount, and below it a list of every user's gain is fetched from the server page by page.
 * MineRootFrame sets owner, model and liveData before showing the frame, and initData needs model
 * and liveData to fill the header and start the first page. A scroll listener asks for the next
 * page each time the list cannot scroll further down. The loading and lastPage flags keep requests
 * one at a time and stop them after a short page, and results arrive through onSuccess and
 * onFailed.
 */
package com.faw.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.LiveGainUserDetailUpdater;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a live packet gave: the user's own gain, then every user's gain
 * (sdk.activity.getLiverGainList), a page of PAGE_SIZE more each time the list reaches its end.
 */
public class LiveGainUserDetailFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback {
    /**
     * Rows asked for in each request; a reply with fewer rows than this marks the last page.
     */
    public static final int PAGE_SIZE = 10;
    public MineRootFrame owner;
    public LiveAnchorGainDetailModel model;
    public SqlLiveRedPacketModel liveData;
    public View loadingView;
    public View contentView;
    public TextView gainText;
    public View backView;
    public RecyclerView recyclerView;
    /**
     * Rows loaded so far, shared with UserAdapter, which draws one extra status row after them.
     */
    public List<LiveAnchorGainDetailModel> dataList;
    public UserAdapter adapter;
    /**
     * Count of pages loaded so far: 0 until the first reply, and each request asks for page + 1.
     */
    public int page;
    /**
     * True while a request is in flight, so scroll events that come in meanwhile do not send
     * duplicate requests.
     */
    public boolean loading;
    public boolean lastPage;

    public LiveGainUserDetailFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_live_gain");
    }

    @Override
    public void initView() {
        loadingView = rootView.findViewById(loadId("faw_live_gain_loading"));
        contentView = rootView.findViewById(loadId("faw_live_gain_content"));
        gainText = rootView.findViewById(loadId("faw_live_gain_text"));
        backView = rootView.findViewById(loadId("faw_live_gain_back"));
        recyclerView = rootView.findViewById(loadId("faw_live_gain_list"));
        backView.setOnClickListener(this);
        dataList = new ArrayList<>();
        adapter = new UserAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached, and also when the
                // list is shorter than the view; loadPage's flags turn repeated calls into no-ops.
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        gainText.setText(liveData.getName() + " · " + model.getName() + " 领取了 ¥" + model.getAmount());
        // Only the first display starts loading; if initData runs again after pages came, the list
        // is kept as it is.
        if (page == 0) {
            loadPage();
        }
    }

    /** Asks for the next page unless one is on its way or the last one came. */
    public void loadPage() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        params.put("packetId", String.valueOf(liveData.getPacketId()));
        // The server pages count from 1: with page 0 the first request asks for page 1, and after
        // two replies it asks for page 3.
        params.put("page", String.valueOf(page + 1));
        params.put("num", String.valueOf(PAGE_SIZE));
        // The adapter, built with code 14, routes the reply to this frame's onSuccess or onFailed.
        ApiRequestManager.getInstance().request2("sdk.activity.getLiverGainList", params, new ApiCallbackAdapter(this, 14));
    }

    @Override
    public void onSuccess(String data) {
        List<LiveAnchorGainDetailModel> list = new Gson().fromJson(data, new TypeToken<List<LiveAnchorGainDetailModel>>() {}.getType());
        // page and lastPage change before loading is cleared, so a scroll that calls loadPage
        // right after already asks for the following page or is refused.
        page++;
        // For example, 10 rows mean more may follow; 7 rows, or 0, end paging and no further
        // requests are sent.
        lastPage = list.size() < PAGE_SIZE;
        loading = false;
        // The tasks are posted in this order, the one with code 1 only after the last page; the
        // list itself is handed over with code 22.
        mActivity.runOnUiThread(new LiveGainUserDetailUpdater(this, 0));
        mActivity.runOnUiThread(new RunnableDispatcher(22, this, list));
        if (lastPage) {
            mActivity.runOnUiThread(new LiveGainUserDetailUpdater(this, 1));
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only the flag is cleared and page stays, so the next scroll to the end asks for the same
        // page again.
        loading = false;
        toastMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            // The owner replaces this frame with a new live list.
            owner.showLiveList();
        } else {
            super.onClick(v);
        }
    }

    /** The users' gains and a last row that tells whether more are loading. */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * State of the status row, set through updateTipsStatus; onBindViewHolder draws tipsText
         * only.
         */
        public boolean tipsLoading = true;
        public String tipsText = "加载中...";

        public void updateTipsStatus(boolean loading, String text) {
            tipsLoading = loading;
            tipsText = text;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(loadLayout("faw_item_live_gain"), parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = holder.itemView.findViewById(loadId("faw_live_gain_item"));
            // Positions 0 to dataList.size() - 1 are gains and the one past the end is the status
            // row; with 10 gains, position 10 shows tipsText.
            if (position < dataList.size()) {
                LiveAnchorGainDetailModel gain = dataList.get(position);
                text.setText(gain.getName() + "  ¥" + gain.getAmount());
            } else {
                text.setText(tipsText);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the data, so the status row is there even while no gains are loaded.
            return dataList.size() + 1;
        }
    }
}
