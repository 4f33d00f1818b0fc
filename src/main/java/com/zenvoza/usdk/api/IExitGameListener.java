/*
 * Listener that HgSDK.exit passes on to the plug-in's exit.
 */
package com.zenvoza.usdk.api;

public interface IExitGameListener {

	void onSdkExit();
}
