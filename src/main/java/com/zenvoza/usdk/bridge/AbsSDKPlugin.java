/*
 * Base for a channel's SDK plug-in, created by HgApplication with the application context. It
 * tracks the game's live activities through the lifecycle hooks that HgSDK forwards, and it holds
 * the signed-in user that HgSDK.isLogin checks. It also verifies channel tokens with the USDK
 * server and turns outcomes into HgSDK events: 17 login ok, 18 login failed, 20 paid, 21 pay
 * failed, 22 cancelled.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sdk.port.PlatformInfoStore;
import com.android.sdk.util.HttpUtil;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.HgSDK;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of a channel's SDK plug-in: keeps the game's activities and current user, and reports to
 * HgSDK's event handler.
 */
public abstract class AbsSDKPlugin {

	protected Context mContext;
	private Activity mCurrentActivity;
	/**
	 * Holds the activities between onCreate and onDestroy, in creation order.
	 */
	private final List<Activity> mActivities = new ArrayList<Activity>();
	/**
	 * Null means signed out; only setCurrentUser changes it.
	 */
	private UserInfo mCurrentUser;

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, PayParams payParams);

	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

	public abstract void onSubmitGameInfo(GameInfo gameInfo);

	public void onApplicationCreate(Application application) {
	}

	protected String getSDKParams() {
		return PlatformInfoStore.getStringMetaData(mContext, "USDK_SDK_PARAMS");
	}

	protected Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	protected void finishAllActivitys() {
		for (Activity activity : mActivities) {
			activity.finish();
		}
		// Cleared after the loop rather than inside it, so the list is not changed while it is
		// being iterated.
		mActivities.clear();
	}

	public UserInfo getCurrentUser() {
		return mCurrentUser;
	}

	protected void setCurrentUser(UserInfo user) {
		mCurrentUser = user;
	}

	protected void notifyLoginSuccess(UserInfo user) {
		HgSDK.sendEvent(17, "key_user", user);
	}

	protected void notifyLoginFailed(String msg) {
		HgSDK.sendEvent(18, "key_msg", msg);
	}

	protected void notifyPaySuccess() {
		// Reports the game's order id from the PayParams last given to HgSDK.pay, not a channel
		// order id.
		HgSDK.sendEvent(20, "key_out_order_id", HgSDK.getPayOrderId());
	}

	protected void notifyPayFailed(String msg) {
		HgSDK.sendEvent(21, "key_msg", msg);
	}

	protected void notifyPayCancel() {
		HgSDK.sendEvent(22, "key_msg", null);
	}

	protected String createUSDKUserId(String userid) {
		// With app id 10001 and channel user HYU5, this gives "10001_HYU5".
		return HgSDK.getSDKConfig().getAppId() + "_" + userid;
	}

	/**
	 * Posts uid first, then each params entry as name and value in the Hashtable's own order;
	 * success means code 0, and a missing token or msg comes back as an empty string.
	 */
	protected TokenVerifyResponse tokenVerify(Activity activity, String uid, Hashtable<String, Object> params) {
		List<String> form = new ArrayList<String>();
		form.add("uid");
		form.add(uid);
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			form.add(entry.getKey());
			form.add(String.valueOf(entry.getValue()));
		}
		JSONObject resp = HttpUtil.post(activity, "USDK_SERVER_URL", "verify", form.toArray(new String[0]));
		TokenVerifyResponse result = new TokenVerifyResponse();
		result.success = resp.optInt("code", -1) == 0;
		result.uSdkToken = resp.optString("token");
		result.respMsg = resp.optString("msg");
		return result;
	}

	/**
	 * Starts the game anew from its launcher activity, in a task of its own.
	 */
	protected void restartApp(Context context) {
		finishAllActivitys();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the old task
		// first.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Log.d("USDK", "restartApp: " + intent);
		context.startActivity(intent);
		// Killed right after the start request, so no state of this process carries into the
		// relaunched game.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void onCreate(Activity activity) {
		mActivities.add(activity);
		// The newest created activity is current until another one resumes.
		mCurrentActivity = activity;
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
		mCurrentActivity = activity;
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		mActivities.remove(activity);
		// Only the activity being destroyed loses its current status, so destroying a background
		// activity keeps the current one.
		if (mCurrentActivity == activity) {
			mCurrentActivity = null;
		}
	}

	public void onBackPressed(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public static class TokenVerifyResponse {

		public String uSdkToken;
		private boolean success;
		private String respMsg;

		public boolean isSuccess() {
			return success;
		}

		public String getRespMsg() {
			return respMsg;
		}
	}
}
