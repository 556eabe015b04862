/*
 * Pairs each constant with the wire string that getValue returns, so callers never depend on the
 * constant's own name.
 */
package com.faw.sdk.models.packet.receive;

/**
 * 领取明细的类型（sdk.activity.detailList 的 type）
 */
public enum ReceivePacketDetailsType {
    RedPacket("redPacket"),
    Gift("gift");

    private final String value;

    ReceivePacketDetailsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
