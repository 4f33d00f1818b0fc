/*
 * The signed-in user's id and token; it is Serializable so notifyLoginSuccess can put it in the
 * event Bundle.
 */
package com.zenvoza.usdk.api;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private String userId;
	private String token;
	private String userName;

	public UserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}
}
