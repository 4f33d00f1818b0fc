/*
 * Game settings given to HgSDK.init; appId goes into every order and prefixes each USDK user id.
 */
package com.zenvoza.usdk.api;

public class SDKConfig {

	private long appId;
	private String appKey;
	private int orientation;

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
