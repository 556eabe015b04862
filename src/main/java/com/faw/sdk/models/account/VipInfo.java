/*
 * Read-only holder of level and privilege; toString prints the level but not the privilege.
 */
package com.faw.sdk.models.account;

/**
 * 账号的 VIP 信息（sdk.vip.info）
 */
public class VipInfo {

    private int level;
    private String privilege;

    public int getLevel() {
        return level;
    }

    public String getPrivilege() {
        return privilege;
    }

    @Override
    public String toString() {
        return "VipInfo{level=" + level + '}';
    }
}
