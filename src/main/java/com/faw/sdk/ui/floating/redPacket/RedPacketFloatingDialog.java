/*
 * Tabbed floating window that shows one frame at a time inside contentLayout, starting with the
 * red packet tab. Each tab click builds a new frame and swaps it in through showFrame, which
 * dismisses the previous one. Closing the dialog dismisses the visible frame as well.
 */
package com.faw.sdk.ui.floating.redPacket;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.faw.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * The floating window the float ball opens when the red packet float is on: the tabs of red packets,
 * gifts and the user's own page (live rewards, anchor send, details).
 */
public class RedPacketFloatingDialog extends BaseDialog<IBasePresenter> {
    public FrameLayout contentLayout;
    public View packetTab;
    public View giftTab;
    public View mineTab;
    public View closeView;
    /**
     * The frame currently inside contentLayout; it is null until initData shows the first one.
     */
    public BaseFrameLayout<?> currentFrame;

    public RedPacketFloatingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_floating_red_packet");
    }

    @Override
    public int initViewGravity() {
        return Gravity.START;
    }

    @Override
    public void initView() {
        contentLayout = findViewById(loadId("faw_red_packet_content"));
        packetTab = findViewById(loadId("faw_red_packet_tab_packet"));
        giftTab = findViewById(loadId("faw_red_packet_tab_gift"));
        mineTab = findViewById(loadId("faw_red_packet_tab_mine"));
        closeView = findViewById(loadId("faw_red_packet_close"));
        packetTab.setOnClickListener(this);
        giftTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showFrame(new PacketRootFrame(mActivity));
    }

    public void showFrame(BaseFrameLayout<?> frame) {
        // The old frame is dismissed before its view is removed, so it gets a chance to release
        // whatever it holds.
        if (currentFrame != null) {
            currentFrame.dismiss();
        }
        contentLayout.removeAllViews();
        currentFrame = frame;
        // Frames are built fresh on every tab click, so switching back to a tab reloads it rather
        // than reusing the earlier instance.
        contentLayout.addView(frame);
    }

    @Override
    public void dismiss() {
        // The visible frame is dismissed before the dialog, the same order showFrame uses.
        if (currentFrame != null) {
            currentFrame.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == packetTab) {
            showFrame(new PacketRootFrame(mActivity));
        } else if (v == giftTab) {
            showFrame(new GiftRootFrame(mActivity));
        } else if (v == mineTab) {
            showFrame(new MineRootFrame(mActivity));
        } else if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
