/*
 * Holds the app id, server key and login token that NetworkExt_MLW.checkLogin posts as appid,
 * serverkey and token; an unset field is sent as empty text.
 */
package com.android.sdk.ext;

public class RequestCheckLoginBean {

	private String appId;
	private String serverKey;
	private String token;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getServerKey() {
		return serverKey;
	}

	public void setServerKey(String serverKey) {
		this.serverKey = serverKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
