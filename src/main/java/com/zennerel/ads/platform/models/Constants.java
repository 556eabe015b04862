package com.zennerel.ads.platform.models;

/**
 * 公用常量类
 */
public class Constants {

    /**
     * 当前广告SDK的版本号
     */
    public static final String VERSION = "1.1.0";
}
