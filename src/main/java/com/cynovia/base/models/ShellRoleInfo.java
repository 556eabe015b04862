/*
 * Read-only role and server record filled by Gson from the page's JSON. Every field is a string,
 * including level, VIP level and creation time, so no number parsing or range checking happens
 * here. Any key missing from the JSON leaves its field null.
 */
package com.cynovia.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the role data a page passes to h5Submit; the serialized names are the wire keys.
 */
public class ShellRoleInfo {

    @SerializedName("roleId")
    private String roleId;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("roleLevel")
    private String roleLevel;
    @SerializedName("roleCreateTime")
    private String roleCreateTime;
    @SerializedName("roleVipLevel")
    private String roleVipLevel;
    /**
     * The server id and name travel with the role, so one record places the role on its server.
     */
    @SerializedName("serverId")
    private String serverId;
    @SerializedName("serverName")
    private String serverName;
    /**
     * Free-form string passed through as received, with no parsing here.
     */
    @SerializedName("extension")
    private String extension;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        // Prints all eight fields; a null field shows as the text null in quotes, e.g.
        // roleId='null'.
        return "ShellRoleInfo{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
