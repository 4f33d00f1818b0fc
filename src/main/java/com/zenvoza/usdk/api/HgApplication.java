/*
 * Boots the USDK before any component exists. It builds the application plug-in and the SDK
 * plug-in from class names in meta-data, puts the SDK plug-in into HgSDK, and forwards the attach,
 * create and configuration events to the application plug-in in that order.
 */
package com.zenvoza.usdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.android.sdk.port.PlatformInfoStore;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.bridge.ISDKApplication;

/**
 * Creates the plug-ins that the manifest's meta-data name and hands the application's hooks to them.
 */
public class HgApplication extends Application {

	private String mAppPluginName;
	private ISDKApplication mAppPlugin;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Read after super.attachBaseContext, because reading meta-data needs the base context to
		// be set.
		mAppPluginName = PlatformInfoStore.getStringMetaData(this, "USDK_APPLICATION_PLUGIN");
		try {
			// The application plug-in needs a public no-argument constructor and the SDK plug-in a
			// public (Context) one; any failure stops startup.
			mAppPlugin = (ISDKApplication) Class.forName(mAppPluginName).getConstructor().newInstance();
			HgSDK.sPlugin = (AbsSDKPlugin) Class.forName(PlatformInfoStore.getStringMetaData(this,
					"USDK_SDK_PLUGIN")).getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException("USDK plug-in not found", e);
		}
		mAppPlugin.onProxyAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mAppPlugin.onProxyCreate();
		mAppPlugin.onApplicationPluginCreate(mAppPluginName);
		HgSDK.sPlugin.onApplicationCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mAppPlugin.onProxyConfigurationChanged(newConfig);
	}
}
