/*
 * Holds a VIP rebate package's id, name, amount text and claim state, readable only through its
 * getters.
 */
package com.faw.sdk.models.packet;

/**
 * VIP 专属返利礼包
 */
public class VipPacketModel {

    private int packetId;
    private String name;
    private String amount;
    /** 0 not reached, 1 can be received, 2 received. */
    private int state;

    public int getPacketId() {
        return packetId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }
}
