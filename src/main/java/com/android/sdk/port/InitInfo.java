/*
 * App id and orientation given to init; the base channel returns it unchanged.
 */
package com.android.sdk.port;

public class InitInfo {

	private String appid;
	private int orientation;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
