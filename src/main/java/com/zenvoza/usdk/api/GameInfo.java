/*
 * Role and server that the game reports for its current character, handed to the plug-in by
 * HgSDK.submitGameInfo and HgSDK.exit. roleLevel can be set but has no getter, so plug-ins cannot
 * read it through this class.
 */
package com.zenvoza.usdk.api;

public class GameInfo {

	private String roleId;
	private String roldName;
	private String roleLevel;
	private String serverId;
	private String serverName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoldName() {
		return roldName;
	}

	public void setRoldName(String roldName) {
		this.roldName = roldName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
