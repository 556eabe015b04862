/*
 * Role snapshot with no setters, so its values are fixed by the constructor; it feeds two report
 * shapes: the whole object as JSON for role creation and only the level text for level-up.
 */
package com.faw.sdk.models.extraData;

import com.google.gson.Gson;

/**
 * 提交给 5aw Sdk 的角色信息
 */
public class FawUserExtraData {

    private ChannelExtraDataType dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleCreateTime;

    public FawUserExtraData(ChannelExtraDataType dataType, String serverId, String serverName, String roleId,
                            String roleName, String roleLevel, String roleCreateTime) {
        this.dataType = dataType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleCreateTime = roleCreateTime;
    }

    public ChannelExtraDataType getDataType() {
        return dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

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

    /**
     * 创建角色上报的数据
     */
    public String getCreateRoleData() {
        // Gson writes every field, dataType by its enum name, e.g.
        // {"dataType":"CreateRole","serverId":"1",...}, and by default leaves null fields out.
        return new Gson().toJson(this);
    }

    /**
     * 角色升级上报的数据
     */
    public String getLevelUpData() {
        // Plain roleLevel, not JSON; null if none was given.
        return roleLevel;
    }

    @Override
    public String toString() {
        // Prints the same JSON after the class name.
        return "FawUserExtraData" + new Gson().toJson(this);
    }
}
