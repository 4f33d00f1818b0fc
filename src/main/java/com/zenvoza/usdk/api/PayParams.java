/*
 * Purchase the game passes to HgSDK.pay: the game's order id, price and role, plus serverPayData,
 * which HgSDK fills from the USDK server's answer before the plug-in sees it.
 */
package com.zenvoza.usdk.api;

public class PayParams {

	/**
	 * A whole number, sent to the server as its decimal text.
	 */
	private int price;
	private String orderId;
	private String roleId;
	private String roleName;
	private String serverId;
	private String serverName;
	/**
	 * Sent with the order as ext; ext2 is not sent.
	 */
	private String ext1;
	private String ext2;
	/**
	 * Empty rather than null when the server's answer lacks it.
	 */
	private String serverPayData;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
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

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getServerPayData() {
		return serverPayData;
	}

	public void setServerPayData(String serverPayData) {
		this.serverPayData = serverPayData;
	}
}
