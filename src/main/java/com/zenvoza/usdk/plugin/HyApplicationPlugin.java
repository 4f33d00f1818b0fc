/*
 * Adapts HYApplication to the ISDKApplication bridge. The proxy methods forward base-context
 * attach, create and configuration changes to the HYApplication versions, while the plugin-create
 * hook ignores its string and stores nothing.
 */
package com.zenvoza.usdk.plugin;

import android.content.Context;
import android.content.res.Configuration;

import com.android.sdk.port.HYApplication;
import com.zenvoza.usdk.bridge.ISDKApplication;

/**
 * HyApplicationPlugin:Application插件，继承HYApplication并实现ISDKApplication
 * @see com.android.sdk.port.HYApplication
 * @see com.zenvoza.usdk.bridge.ISDKApplication
  */
public class HyApplicationPlugin extends HYApplication implements ISDKApplication {

	@Override
	public void onApplicationPluginCreate(String appPluginString) {
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
	}


	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
