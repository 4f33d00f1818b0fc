package com.miaolewan.sdk.open;

import java.util.HashMap;

/**
 * Stand-in for the MLW SDK: the payment that pay gets, kept by name. The price is in fen.
 */
public class PayInfo extends HashMap<String, Object> {

	public void setBuyNum(int buyNum) {
		put("buyNum", buyNum);
	}

	public void setOrderID(String orderID) {
		put("orderID", orderID);
	}

	public void setCoinNum(int coinNum) {
		put("coinNum", coinNum);
	}

	public void setExtension(String extension) {
		put("extension", extension);
	}

	public void setPrice(int price) {
		put("price", price);
	}

	public void setProductId(String productId) {
		put("productId", productId);
	}

	public void setProductName(String productName) {
		put("productName", productName);
	}

	public void setProductDesc(String productDesc) {
		put("productDesc", productDesc);
	}

	public void setRoleLevel(int roleLevel) {
		put("roleLevel", roleLevel);
	}

	public void setRoleName(String roleName) {
		put("roleName", roleName);
	}

	public void setServerId(String serverId) {
		put("serverId", serverId);
	}

	public void setServerName(String serverName) {
		put("serverName", serverName);
	}

	public void setVip(String vip) {
		put("vip", vip);
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		put("payNotifyUrl", payNotifyUrl);
	}

	public void setRoleId(String roleId) {
		put("roleId", roleId);
	}
}
