package com.faw.sdk.models.packet;

/**
 * VIP 专属返利礼包
 */
public class VipPacketModel {

    private int packetId;

    public int getPacketId() {
        return packetId;
    }
}
