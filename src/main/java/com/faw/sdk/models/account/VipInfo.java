package com.faw.sdk.models.account;

/**
 * 账号的 VIP 信息（sdk.vip.info）
 */
public class VipInfo {

    private int level;

    @Override
    public String toString() {
        return "VipInfo{level=" + level + '}';
    }
}
