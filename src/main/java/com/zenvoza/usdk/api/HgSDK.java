/*
 * Static entry point of the USDK. init stores the config and the event handler, HgApplication sets
 * sPlugin, and the other methods forward to that plug-in. Every outcome reaches the game through
 * sendEvent as an event code with one Bundle entry, so init must run before any event fires. pay
 * posts the order to the USDK server synchronously first and keeps the PayParams, so a later
 * success event can report the game's order id.
 */
package com.zenvoza.usdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.sdk.util.HttpUtil;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The game's entry to the USDK: each call is handed on to the SDK plug-in that HgApplication loaded.
 */
public class HgSDK {

	private static SDKConfig sConfig;
	private static IEventHandler sHandler;
	private static PayParams sPayParams;
	/**
	 * Package-visible so HgApplication can set it; null until the application has attached.
	 */
	static AbsSDKPlugin sPlugin;

	public static void init(SDKConfig config, IEventHandler handler) {
		sConfig = config;
		sHandler = handler;
	}

	public static SDKConfig getSDKConfig() {
		return sConfig;
	}

	public static boolean isLogin() {
		return sPlugin.getCurrentUser() != null;
	}

	public static void login(Activity activity) {
		sPlugin.login(activity);
	}

	public static void logout(Activity activity) {
		sPlugin.logout(activity);
	}

	public static void submitGameInfo(GameInfo gameInfo) {
		sPlugin.onSubmitGameInfo(gameInfo);
	}

	/**
	 * The USDK server makes the order first; its serverPayData is what the plug-in pays.
	 */
	public static void pay(Activity activity, PayParams payParams) {
		// Kept for getPayOrderId, which the plug-in reads when a payment succeeds.
		sPayParams = payParams;
		JSONObject resp = HttpUtil.post(activity, "USDK_SERVER_URL", "order",
				"appid", String.valueOf(sConfig.getAppId()), "orderid", payParams.getOrderId(),
				"price", String.valueOf(payParams.getPrice()), "ext", payParams.getExt1());
		// A refusal or failed request sends event 21 with the server's or the exception's message,
		// and the plug-in never sees this payment.
		if (resp.optInt("code", -1) != 0) {
			sendEvent(21, "key_msg", resp.optString("msg"));
			return;
		}
		payParams.setServerPayData(resp.optString("serverPayData"));
		sPlugin.pay(activity, payParams);
	}

	public static String getPayOrderId() {
		return sPayParams.getOrderId();
	}

	public static void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener) {
		sPlugin.exit(activity, gameInfo, listener);
	}

	public static void sendEvent(int eventCode, String key, Serializable value) {
		Bundle extra = new Bundle();
		extra.putSerializable(key, value);
		// Throws if init never ran, since sHandler is then null.
		sHandler.handleEvent(eventCode, extra);
	}

	public static void onCreate(Activity activity) {
		sPlugin.onCreate(activity);
	}

	public static void onStart(Activity activity) {
		sPlugin.onStart(activity);
	}

	public static void onRestart(Activity activity) {
		sPlugin.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		sPlugin.onResume(activity);
	}

	public static void onPause(Activity activity) {
		sPlugin.onPause(activity);
	}

	public static void onStop(Activity activity) {
		sPlugin.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		sPlugin.onDestroy(activity);
	}

	public static void onBackPressed(Activity activity) {
		sPlugin.onBackPressed(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		sPlugin.onNewIntent(activity, intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		sPlugin.onActivityResult(activity, requestCode, resultCode, data);
	}
}
