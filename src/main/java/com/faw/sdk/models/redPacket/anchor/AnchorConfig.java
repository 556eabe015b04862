package com.faw.sdk.models.redPacket.anchor;

/**
 * 主播发红包的配置
 */
public class AnchorConfig {
}
