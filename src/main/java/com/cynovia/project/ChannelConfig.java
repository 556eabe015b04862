package com.cynovia.project;

/**
 * 支付 SDK 的渠道配置：所在地区（空或 "cn" 为默认地区）
 */
public final class ChannelConfig {

    /**
     * Null until set; per the class doc, null, empty and "cn" all mean the default region.
     */
    public static String region;

    private ChannelConfig() {
    }
}
