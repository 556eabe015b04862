/*
 * Maps each ad platform to a string id and a lowercase name, and resolves an id back to its
 * constant or name by a linear scan over values(). Any id that matches nothing falls back to NONE.
 * Ids are not sequential (KS is "203" while TOPON is "4"), so lookups go by the id string, never
 * by declaration order or ordinal.
 */
package com.zennerel.ads.platform.models;

/**
 * 广告平台枚举类
 */
public enum AdPlatform {

    /**
     * 默认广告平台（0）
     */
    NONE("0", "none"),
    /**
     * 腾讯广告平台（1）
     */
    TENCENT_ADNET("1", "tencent_adnet"),

    /**
     * 穿山甲平台（2）
     */
    CSJ("2", "csj"),

    /**
     * 快手平台（3）
     */

    KS("203", "ks"),

    /**
     * sigmob平台（4）
     */
    SIGMOB("204", "sigmob"),

    /**
     * Mintegral平台（5）
     */
    MINTEGRAL("205", "mintegral"),

    /**
     * Admob平台（6）
     */
    ADMOB("206", "admob"),

    /**
     * UC渠道平台（7）
     */
    HARDCORE_UC("5", "hardcore_uc"),
    /**
     * 华为渠道平台（8）
     */
    HARDCORE_HUAWEI("6", "hardcore_huawei"),
    /**
     * OPPO渠道平台（9）
     */
    HARDCORE_OPPO("7", "hardcore_oppo"),
    /**
     * VIVO渠道平台（10）
     */
    HARDCORE_VIVO("8", "hardcore_vivo"),
    /**
     * 小米渠道平台（11）
     */
    HARDCORE_XIAOMI("9", "hardcore_xiaomi"),
    /**
     * YSDK渠道平台（12）
     */
    HARDCORE_YSDK("10", "hardcore_ysdk"),

    /**
     * 4399渠道平台（13）
     */
    HARDCORE_4399("11", "hardcore_4399"),

    /**
     * MEIZU渠道平台（14）
     */
    HARDCORE_MEIZU("12", "hardcore_meizu"),

    /**
     * DOUYIN渠道平台（15）
     */
    HARDCORE_DOUYIN("13", "hardcore_douyin"),

    /**
     * HENAI渠道平台（16）
     */
    HARDCORE_HENAI("14", "hardcore_henai"),


    /**
     * TopOn广告聚合平台（17）
     */
    TOPON("4", "topon"),

    /**
     * MOBGI is matched like any other constant, so getNameViaId("555") returns "mobgi".
     */
    MOBGI("555", "mobgi");

    /**
     * Compared with equals, so only an exact string matches: "04" does not find TOPON's "4".
     */
    private final String id;
    private final String name;

    AdPlatform(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 获取广告平台的名称
     *
     * @return 广告平台名称
     */
    public String getName() {
        return name;
    }

    /**
     * 根据广告平台的Id获取广告平台名称
     *
     * @param id 广告平台Id
     * @return 广告平台名称
     */
    public static String getNameViaId(final String id) {
        // Scans in declaration order and returns the first hit; every id is distinct, so the order
        // never changes the result, and a null id matches nothing because equals(null) is false.
        AdPlatform[] values = AdPlatform.values();
        for (AdPlatform adPlatform : values) {
            if (adPlatform.id.equals(id)) {
                return adPlatform.getName();
            }
        }
        // An unknown or null id yields "none", the same as id "0", so callers cannot tell an
        // unknown id from an explicit NONE.
        return NONE.getName();
    }

    /***
     * 根据广告平台的Id获取对应的 AdPlatform
     *
     * @param id 广告平台Id
     * @return AdPlatform
     */
    public static AdPlatform fromId(final String id) {
        AdPlatform[] values = AdPlatform.values();
        for (AdPlatform adPlatform : values) {
            if (adPlatform.id.equals(id)) {
                return adPlatform;
            }
        }
        // Same NONE fallback as getNameViaId, so this never returns null.
        return NONE;
    }

    @Override
    public String toString() {
        // Produces, for example, AdPlatform{id='2', name='csj'}, which MergeAdBean.toString nests
        // inside its own output.
        return "AdPlatform{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
