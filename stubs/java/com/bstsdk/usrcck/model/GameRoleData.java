/*
 * Keeps each value a setter receives in a key-sorted map under a fixed name, readable through get
 * and printed in key order.
 */
package com.bstsdk.usrcck.model;

import java.util.TreeMap;

/**
 * Stand-in for the Bst channel SDK's role data (the outside SDK is not served by any registry):
 * the setters the Hundred channel calls, kept by name.
 */
public class GameRoleData {
    private final TreeMap<String, String> values = new TreeMap<>();

    public String get(String name) {
        return values.get(name);
    }

    public void setServerId(String v) { values.put("ServerId", v); }

    public void setServerName(String v) { values.put("ServerName", v); }

    public void setRoleId(String v) { values.put("RoleId", v); }

    public void setRoleName(String v) { values.put("RoleName", v); }

    public void setRoleLevel(String v) { values.put("RoleLevel", v); }

    public void setRoleBalance(String v) { values.put("RoleBalance", v); }

    public void setPartyRoleId(String v) { values.put("PartyRoleId", v); }

    public void setRolePower(String v) { values.put("RolePower", v); }

    public void setVipLevel(String v) { values.put("VipLevel", v); }

    public void setRoleGender(String v) { values.put("RoleGender", v); }

    public void setPartyName(String v) { values.put("PartyName", v); }

    public void setProfessionId(String v) { values.put("ProfessionId", v); }

    public void setProfession(String v) { values.put("Profession", v); }

    public void setFriendList(String v) { values.put("FriendList", v); }

    public void setEventName(String v) { values.put("EventName", v); }

    @Override
    public String toString() {
        return values.toString();
    }
}
