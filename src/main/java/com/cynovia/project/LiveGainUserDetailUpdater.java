/*
 * A Runnable that updates a LiveGainUserDetailFrame in one of two ways, chosen by type: 0 swaps
 * the loading view for the content view, and any other value sets the adapter's tip text and
 * redraws the list.
 */
package com.cynovia.project;

import android.view.View;

import com.faw.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;

public final class LiveGainUserDetailUpdater implements Runnable {
    public final int type;
    public final LiveGainUserDetailFrame frame;

    public LiveGainUserDetailUpdater(LiveGainUserDetailFrame liveGainUserDetailFrame, int i) {
        this.type = i;
        this.frame = liveGainUserDetailFrame;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.frame.loadingView.setVisibility(View.GONE);
                this.frame.contentView.setVisibility(View.VISIBLE);
                return;
            default:
                this.frame.adapter.updateTipsStatus(false, "已经拉到最底啦~");
                // Without notifyDataSetChanged the list would not rebind and the new tip would not
                // show.
                this.frame.adapter.notifyDataSetChanged();
                return;
        }
    }
}
