/*
 * Carries the list of reward gears offered when an anchor sends a red packet.
 */
package com.faw.sdk.models.redPacket.anchor;

/**
 * 主播发红包的配置
 */
public class AnchorConfig {
    private java.util.List<AnchorRewardGear> gears;

    public java.util.List<AnchorRewardGear> getGears() {
        return gears;
    }
}
