/*
 * Runs the red packet tab. initData asks sdk.activity.getRewardList for the user's packets, and
 * onSuccess replaces the packets kept by AppDataManager with them. It then shows the selected
 * group, read back from that store into the shared list the adapter draws. Tabs switch groups;
 * tapping an unopened packet records it as openingPacket and shows the opening view, and tapping
 * that view's content hides it and sends the reward request for the packet. The chosen group sits
 * in a static field, so it outlives a single instance.
 */
package com.faw.sdk.ui.floating.redPacket.frame.packet.root;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.RedPacketStore;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.RunnableDispatcher2;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.faw.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * The red packet tab: the packets of the chosen group (frameIndex 0: types 12 and 13, 1: 14, 3
 * and 10, 2: the others) from sdk.activity.getRewardList, and the opening of one with
 * sdk.activity.getReward.
 */
public class PacketRootFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback {
    /**
     * Static, so a new instance shows the group chosen last once its load completes.
     */
    public static int frameIndex;
    /**
     * The same list object as RedPacketStore's packets, so clearing and refilling it here changes
     * what the store holds too.
     */
    public List<SqlRedPacketModel> packetList;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public RecyclerView recyclerView;
    public TextView[] groupTabs;
    public View backgroundView;
    public TextView titleView;
    public View contentView;
    public View closeView;
    /**
     * The packet the opening view belongs to; a click on the content opens this one.
     */
    public SqlRedPacketModel openingPacket;

    public PacketRootFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_packet_root");
    }

    @Override
    public void initView() {
        packetList = RedPacketStore.getInstance().packets;
        recyclerView = rootView.findViewById(loadId("faw_packet_list"));
        backgroundView = rootView.findViewById(loadId("faw_packet_open_background"));
        titleView = rootView.findViewById(loadId("faw_packet_open_title"));
        contentView = rootView.findViewById(loadId("faw_packet_open_content"));
        closeView = rootView.findViewById(loadId("faw_packet_open_close"));
        groupTabs = new TextView[]{rootView.findViewById(loadId("faw_packet_group_one")),
                rootView.findViewById(loadId("faw_packet_group_two")), rootView.findViewById(loadId("faw_packet_group_three"))};
        for (TextView tab : groupTabs) {
            tab.setOnClickListener(this);
        }
        contentView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a PacketFrame, full width with the height of its content.
                PacketFrame frame = new PacketFrame(mActivity);
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(frame) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PacketFrame frame = (PacketFrame) holder.itemView;
                frame.model = packetList.get(position);
                // The listener is set again on each bind, so a recycled row opens the packet now
                // bound to it, not an earlier one.
                frame.setOnClickListener(v -> showOpening(frame.model));
                // Runs at once with code 3 and the row, after its model is set.
                new RunnableDispatcher2(3, frame).run();
            }

            @Override
            public int getItemCount() {
                return packetList.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        UserAccount user = SdkManager.getInstance().userAccount;
        FawUserExtraData role = SdkManager.getInstance().userExtraData;
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user.getUserName());
        // Without role data the server and role ids go as empty strings.
        params.put("serverId", role != null ? role.getServerId() : "");
        params.put("roleId", role != null ? role.getRoleId() : "");
        showLoading("加载中...");
        ApiRequestManager.getInstance().request2("sdk.activity.getRewardList", params, new ApiCallbackAdapter(this, 22));
    }

    @Override
    public void onSuccess(String data) {
        hideLoading();
        List<SqlRedPacketModel> packets = new Gson().fromJson(data, new TypeToken<List<SqlRedPacketModel>>() {}.getType());
        // The store is cleared before saving, so packets missing from the new reply are gone and
        // an empty reply leaves none.
        AppDataManager.getInstance().clearRedPackets();
        for (SqlRedPacketModel packet : packets) {
            AppDataManager.getInstance().saveRedPacket(packet);
        }
        // showGroup touches views and the adapter, so it is posted to the UI thread; it reads the
        // group back from the store, not from the reply.
        mActivity.runOnUiThread(() -> showGroup(frameIndex));
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }

    /** Shows the packets of one group, as the database holds them. */
    public void showGroup(int index) {
        frameIndex = index;
        AppDataManager data = AppDataManager.getInstance();
        packetList.clear();
        // 0 and 1 pick groups one and two; any other index, 2 included, picks group three.
        packetList.addAll(index == 0 ? data.loadRedPacketsGroupOne() : index == 1 ? data.loadRedPacketsGroupTwo() : data.loadRedPacketsGroupThree());
        // Only the tab at index is selected; index 2 selects the third tab and clears the other
        // two.
        for (int i = 0; i < groupTabs.length; i++) {
            groupTabs[i].setSelected(i == index);
        }
        adapter.notifyDataSetChanged();
    }

    /** The packet to open, shown big with its "open" button. */
    public void showOpening(SqlRedPacketModel packet) {
        // An opened packet gets a toast instead of the opening view.
        if ("1".equals(packet.getOpenState())) {
            toastMessage("红包已领取");
            return;
        }
        openingPacket = packet;
        titleView.setText(packet.getName());
        // Runs at once with code 4 and this frame, after the title is set.
        new RunnableDispatcher2(4, this).run();
    }

    public void hideOpening() {
        // The four views of the opening view go together; switching tabs does not hide them.
        backgroundView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
    }

    public void openPacket(SqlRedPacketModel packet) {
        UserAccount user = SdkManager.getInstance().userAccount;
        FawUserExtraData role = SdkManager.getInstance().userExtraData;
        showLoading("打开红包中...");
        // A null reward type is sent as 0, and without role data each role field is sent as an
        // empty string.
        ApiRequestManager.getInstance().requestReward(user.getUid(), user.getUserName(), packet.getRewardType() == null ? 0 : packet.getRewardType(), packet.getPacketId(),
                role != null ? role.getServerId() : "", role != null ? role.getServerName() : "", role != null ? role.getRoleId() : "",
                role != null ? role.getRoleLevel() : "", role != null ? role.getRoleName() : "", packet.getCreateTime(), new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is parsed as one packet and posted to the UI thread with code
                        // 24 for this frame.
                        mActivity.runOnUiThread(new RunnableDispatcher(24, PacketRootFrame.this, new Gson().fromJson(data, SqlRedPacketModel.class)));
                    }

                    @Override
                    public void onFailed(String msg) {
                        toastMessage(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tab clicks are checked first and end the handler.
        for (int i = 0; i < groupTabs.length; i++) {
            if (v == groupTabs[i]) {
                showGroup(i);
                return;
            }
        }
        // The content opens something only once a packet has been chosen; the opening view is
        // hidden before the request goes out.
        if (v == contentView && openingPacket != null) {
            hideOpening();
            openPacket(openingPacket);
        } else if (v == closeView) {
            hideOpening();
        } else {
            super.onClick(v);
        }
    }
}
