package com.sdk.treaty.models;

/**
 * Agreement pages that can be shown; TreatyUrlBuilder maps each constant to its query code by
 * name, not by declaration order.
 */
public enum TreatyType {
    /**
     * 联运协议
     */
    UNION_TREATY,
    /**
     * 用户协议
     */
    USER_TREATY,
    /**
     * 隐私政策
     */
    USER_PRIVACY,
    /**
     * 虚拟货币使用规则
     */
    VIRTUAL_CURRENCY,
    /**
     * 用户个人信息保护指引
     */
    USER_INFO_MANIFEST,
    /**
     * 第三方SDK目录
     */
    DATA_SHARING,
}
