/*
 * Holds a set of strings describing a user, server and role: a dataType code, identifiers and
 * names, role level, creation time, battle power, pay level and an extension. The TYPE_ constants
 * give the codes "1" to "5" for dataType. Unlike PayParams, each field starts null, and toString
 * writes all twelve fields on one readable line.
 */
package com.cyvatix.mergeSdk.merge.param;

@Deprecated
public class UserExtraData{
	/**
	 * Leaves every field null until its setter is called.
	 */
	@Deprecated
	public UserExtraData() {}

	/**
	 * Nothing checks it against the TYPE_ constants; any string, or null, is kept as set.
	 */
	private String dataType;
	/**
	 * These are String codes rather than ints, so compare them with equals, not ==.
	 */
	public static final String TYPE_SELECT_SERVER = "1";
	public static final String TYPE_CREATE_ROLE = "2";
	public static final String TYPE_ENTER_GAME = "3";
	public static final String TYPE_LEVEL_UP = "4";
	public static final String TYPE_EXIT_GAME = "5";
	private String userID;// 用户ID
	private String userName;// 用户名
	private String serverID;// 区服ID
	private String serverName;// 区服名称
	private String roleID;// 角色ID
	private String roleName;// 角色名称
	private String roleLevel;// 角色等级
	private String roleCTime;// 角色创建时间
	private String roleBatterPower;// 角色战斗力
	private String payLevel;// 付费档次
    private String extension;// 扩展字段

    public String getDataType() {
        return dataType;
    }

    public String getExtension() {
        return extension;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public String getRoleBatterPower() {
        return roleBatterPower;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    /**
     * Battle power is kept as a string, so a caller must parse it before any numeric comparison.
     */
    public void setRoleBatterPower(String roleBatterPower) {
        this.roleBatterPower = roleBatterPower;
    }

    /**
     * Kept as a string; no format is checked or parsed.
     */
    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

	@Override
	public String toString() {
		// Values are concatenated without escaping, and an unset field prints as 'null' in quotes,
		// for example dataType='null', which reads the same as the literal string "null".
		return "UserExtraData{" +
				"dataType='" + dataType + '\'' +
				", userID='" + userID + '\'' +
				", userName='" + userName + '\'' +
				", serverID='" + serverID + '\'' +
				", serverName='" + serverName + '\'' +
				", roleID='" + roleID + '\'' +
				", roleName='" + roleName + '\'' +
				", roleLevel='" + roleLevel + '\'' +
				", roleCTime='" + roleCTime + '\'' +
				", roleBatterPower='" + roleBatterPower + '\'' +
				", payLevel='" + payLevel + '\'' +
				", extension='" + extension + '\'' +
				'}';
	}
}
