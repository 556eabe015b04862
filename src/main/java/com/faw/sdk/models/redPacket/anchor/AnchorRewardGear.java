/*
 * One selectable gear; AnchorSendDialog sends its gear count and amount string as request
 * parameters.
 */
package com.faw.sdk.models.redPacket.anchor;

/**
 * 主播发红包的一个档位
 */
public class AnchorRewardGear {

    private int gearCount;
    private String amount;

    public int getGearCount() {
        return gearCount;
    }

    public String getAmount() {
        return amount;
    }
}
