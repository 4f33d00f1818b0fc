package com.miaolewan.sdk.open;

import java.util.HashMap;

/**
 * Stand-in for the MLW SDK: the role data that submitRoleData gets, kept by name.
 */
public class UserExtraData extends HashMap<String, Object> {

	public void setDataType(int dataType) {
		put("dataType", dataType);
	}

	public void setMoneyNum(int moneyNum) {
		put("moneyNum", moneyNum);
	}

	public void setRoleCreateTime(long roleCreateTime) {
		put("roleCreateTime", roleCreateTime);
	}

	public void setRoleID(String roleID) {
		put("roleID", roleID);
	}

	public void setRoleName(String roleName) {
		put("roleName", roleName);
	}

	public void setRoleLevel(String roleLevel) {
		put("roleLevel", roleLevel);
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		put("roleLevelUpTime", roleLevelUpTime);
	}

	public void setServerID(int serverID) {
		put("serverID", serverID);
	}

	public void setServerName(String serverName) {
		put("serverName", serverName);
	}
}
