/*
 * Asks the HY server to check an MLW login token and reports the result code and uid through the
 * callback, which runs on the worker thread rather than the UI thread.
 */
package com.android.sdk.ext;

import android.app.Activity;

import com.android.sdk.util.HttpUtil;

import org.json.JSONObject;

public class NetworkExt_MLW {

	public interface CheckLoginCallback {
		void onResult(int resultCode, String uid);
	}

	/**
	 * Has the HY server check an MLW login token, on a thread of its own; a refused token gives an
	 * empty uid.
	 */
	public static void checkLogin(final Activity activity, final RequestCheckLoginBean bean,
			final CheckLoginCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject resp = HttpUtil.post(activity, "HY_SERVER_URL", "checkLogin", "appid", bean.getAppId(),
						"serverkey", bean.getServerKey(), "token", bean.getToken());
				// A failed request reaches here as code -1, so the callback gets -1 for both a
				// refusal and a network error.
				callback.onResult(resp.optInt("code", -1), resp.optString("uid"));
			}
		}).start();
	}
}
