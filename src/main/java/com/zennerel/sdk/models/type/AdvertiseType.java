/*
 * Enumerates the ad formats. Each constant pairs a numeric string code, "1" through "7", with a
 * display label, but only the code is exposed, through getValue.
 */
package com.zennerel.sdk.models.type;

/**
 * <p>
 * 广告类型
 */
public enum AdvertiseType {

    /**
     * 激励视频
     */
    AD_TYPE_REWARD("1", "激励视频"),

    /**
     * banner广告
     */
    AD_TYPE_BANNER("2", "banner广告"),

    /**
     * 开屏广告
     */
    AD_TYPE_SPLASH("3", "开屏广告"),

    /**
     * 信息流广告
     */
    AD_TYPE_INFORMATION("4", "信息流广告"),

    /**
     * 插屏广告
     */
    AD_TYPE_INSIDE_SCREEN("5", "插屏广告"),

    /**
     * 全屏视频广告
     */
    AD_TYPE_FULL_SCREEN("6", "全屏视频广告"),

    /**
     * draw广告
     */
    AD_TYPE_DRAW("7", "Draw信息流广告");

    private final String name;
    private final String value;

    /**
     * Arguments come code first, label second, which is the reverse of the field declaration order
     * above.
     */
    AdvertiseType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

}
