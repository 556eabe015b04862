/*
 * Draws one row of the packet list as a view that is not full screen; runDeferred fills its two
 * texts from the bound model, which the list adapter sets before the row is drawn.
 */
package com.faw.sdk.ui.floating.redPacket.frame.packet;

import android.app.Activity;
import android.widget.TextView;

import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;

/** One red packet of the red packet tab: its name, what it holds and whether it is opened. */
public class PacketFrame extends BaseFrameLayout<IBasePresenter> {
    public SqlRedPacketModel model;
    public TextView nameText;
    public TextView stateText;

    public PacketFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_item_packet");
    }

    @Override
    public void initView() {
        nameText = rootView.findViewById(loadId("faw_packet_name"));
        stateText = rootView.findViewById(loadId("faw_packet_state"));
    }

    @Override
    public void initData() {
    }

    /** Shows the bound packet. */
    public static void runDeferred(PacketFrame frame) {
        // Needs model set and initView done; nameText and stateText are null before initView.
        SqlRedPacketModel packet = frame.model;
        // The description follows after two spaces only when it is present; a packet without one
        // shows its name alone.
        frame.nameText.setText(packet.getName() + (packet.getDescription() != null ? "  " + packet.getDescription() : ""));
        // An openState of "1" counts as opened and shows the label with the amount; any other
        // value, null included, shows the open label.
        frame.stateText.setText("1".equals(packet.getOpenState()) ? "已领取 " + packet.getAmount() : "开");
    }
}
