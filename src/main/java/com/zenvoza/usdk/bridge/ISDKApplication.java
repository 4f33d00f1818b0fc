/*
 * Hooks that an application plug-in gets from HgApplication: attach, create, plug-in create with
 * its class name, then configuration changes.
 */
package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

public interface ISDKApplication {

	void onApplicationPluginCreate(String appPluginString);

	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);
}
