/*
 * Handles a tap on a live red-packet row. While the row's holder still has a countdown, it shows a
 * short toast saying claiming opens after the countdown; otherwise it passes the packet model to
 * the adapter's click listener.
 */
package com.cynovia.project;

import android.view.View;
import android.widget.Toast;

import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.ui.adapter.live.LivePacketAdapter;

/**
 * Click listener for live packet items
 * Handles claiming of live red packets
 */
public final class LivePacketClickListener implements View.OnClickListener {
    public final LivePacketAdapter adapter;
    public final SqlLiveRedPacketModel model;
    public final LivePacketAdapter.ViewHolder holder;

    public LivePacketClickListener(LivePacketAdapter adapter, LivePacketAdapter.ViewHolder holder, SqlLiveRedPacketModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Claiming depends only on countDown being null, not on how much time it has left.
        if (holder.countDown != null) {
            // Still in countdown
            Toast.makeText(adapter.context, "倒计时结束才能领取", Toast.LENGTH_SHORT).show();
        } else {
            // Can claim
            adapter.clickListener.click(model);
        }
    }
}
