/*
 * Read-only pair of a receiver's name and the amount, kept as a string.
 */
package com.faw.sdk.models.redPacket.live.gain;

/**
 * 主播红包的领取明细
 */
public class LiveAnchorGainDetailModel {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
