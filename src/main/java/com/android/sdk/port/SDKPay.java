/*
 * Forwards each call to one SDKPaybase channel, loaded by reflection from the HY_CHANNEL
 * meta-data. getInstance records the activity, and prepare must run before any other call. pay
 * alone does its own work: it posts the order to the HY server synchronously and hands the channel
 * the server's order id and key.
 */
package com.android.sdk.port;

import android.app.Activity;
import android.content.Intent;

import com.android.sdk.util.HttpUtil;
import com.android.sdk.util.SDKDebug;

import org.json.JSONObject;

/**
 * The HY SDK's entry: hands each call to the channel that the meta-data HY_CHANNEL names.
 */
public class SDKPay {

	private static SDKPay instance;
	private Activity mActivity;
	private SDKPaybase mChannel;

	/**
	 * Each call replaces the stored activity, so later forwards use the one passed last.
	 */
	public static SDKPay getInstance(Activity activity) {
		if (instance == null)
			instance = new SDKPay();
		instance.mActivity = activity;
		return instance;
	}

	public void prepare() {
		// With HY_CHANNEL "AB" this names com.android.sdk.ext.ThirdPayRealize_AB; a missing value
		// gives the suffix "null", and the lookup then fails.
		String name = "com.android.sdk.ext.ThirdPayRealize_"
				+ PlatformInfoStore.getStringMetaData(mActivity, "HY_CHANNEL");
		try {
			// invoke gets a null receiver because getInstance is static.
			mChannel = (SDKPaybase) Class.forName(name).getMethod("getInstance").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("HY channel not found: " + name, e);
		}
	}

	public void onCreate() {
		mChannel.onCreate(mActivity);
	}

	public void init(InitInfo info, InitListener listener) {
		mChannel.initialize(mActivity, info, listener);
	}

	public void login(Activity activity, LoginListener listener) {
		mChannel.show(activity, listener);
	}

	public void enterGame(Activity activity, RoleBean roleBean) {
		mChannel.enterGame(roleBean);
	}

	/**
	 * The HY server makes the order and gives the key that signs its result; then the channel pays it.
	 */
	public void pay(PayInfo payInfo, RoleBean roleBean, PayListener listener) {
		// Set before the request so that a channel reporting later, as verifyPayResult does,
		// reaches this listener.
		mChannel.mPayListener = listener;
		// Blocks the calling thread until the server answers or the request fails.
		JSONObject resp = HttpUtil.post(mActivity, "HY_SERVER_URL", "order", "appid", payInfo.getAppid(),
				"userid", payInfo.getUserid(), "cporderid", payInfo.getCpOrderId(), "price", payInfo.getPrice(),
				"waresname", payInfo.getWaresname(), "roleid", roleBean.getRoleId(), "serverid", roleBean.getServerId());
		// A refusal and a failed request both report -1 here, and the channel is never asked to
		// pay.
		if (resp.optInt("code", -1) != 0) {
			listener.onCompleted(-1, payInfo);
			return;
		}
		payInfo.setOrderId(resp.optString("orderid"));
		payInfo.setPublickey(resp.optString("publickey"));
		mChannel.pay(mActivity, payInfo);
	}

	public void logout(Activity activity, LoginListener listener) {
		mChannel.logout(activity, listener);
	}

	public void exitGame(Activity activity, RoleBean roleBean, ExitGameListener listener) {
		mChannel.exitGame(activity, roleBean, listener);
	}

	public void createRole(String appId, String userId) {
		JSONObject resp = HttpUtil.post(mActivity, "HY_SERVER_URL", "createRole", "appid", appId, "userid", userId);
		SDKDebug.log("SDKPay.createRole(): " + resp);
	}

	public void onStart() {
		mChannel.onStart(mActivity);
	}

	public void onRestart() {
		mChannel.onRestart(mActivity);
	}

	public void onResume() {
		mChannel.onResume(mActivity);
	}

	public void onPause() {
		mChannel.onPause(mActivity);
	}

	public void onStop() {
		mChannel.onStop(mActivity);
	}

	public void onDestroy() {
		mChannel.onDestroy(mActivity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mChannel.onActivityResult(mActivity, requestCode, resultCode, data);
	}
}
