package com.faw.sdk.models.packet;

/**
 * 红包活动配置
 */
public class RedPacketConfig {
}
