/*
 * Forwards a click on a received-packet detail item to one of two static handlers on
 * ReceivePacketDetailsAdapter, chosen by mode, passing the adapter and packet info.
 */
package com.cynovia.project;

import android.view.View;

import com.faw.sdk.models.packet.receive.ReceivePacketInfo;
import com.faw.sdk.ui.adapter.ReceivePacketDetailsAdapter;

/**
 * Click listener for packet detail buttons
 */
public final class PacketDetailClickListener implements View.OnClickListener {
    public final ReceivePacketDetailsAdapter adapter;
    public final ReceivePacketInfo info;

    public final int mode;

    public PacketDetailClickListener(ReceivePacketDetailsAdapter adapter, ReceivePacketInfo info, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onPrimaryClick; any other value, negative ones included, calls
        // onSecondaryClick. The default label coming first does not change this.
        switch (mode) {
            default:
                ReceivePacketDetailsAdapter.onSecondaryClick(adapter, info);
                break;
            case 0:
                ReceivePacketDetailsAdapter.onPrimaryClick(adapter, info);
                break;
        }
    }
}
