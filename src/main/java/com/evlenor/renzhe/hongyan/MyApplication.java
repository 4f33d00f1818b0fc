/*
 * Configures and initialises HgSDK when the application starts. It turns the SDK's numbered events
 * into log lines, a fresh login prompt after logout, and login callbacks to Unity through the
 * activity stored in sMainActivity.
 */
package com.evlenor.renzhe.hongyan;

import android.os.Bundle;
import android.util.Log;

import com.zenvoza.usdk.api.HgApplication;
import com.zenvoza.usdk.api.HgSDK;
import com.zenvoza.usdk.api.IEventHandler;
import com.zenvoza.usdk.api.SDKConfig;
import com.zenvoza.usdk.api.UserInfo;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends HgApplication {

	private static String TAG = "Unity";

	/**
	 * Set by MainActivity.onCreate; the event handler reads it for Login and for the Unity
	 * receiver name.
	 */
	public static MainActivity sMainActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		SDKConfig sdkConfig = new SDKConfig();
		sdkConfig.setAppId(10001L);
		sdkConfig.setAppKey("YOUR_APP_KEY");
		sdkConfig.setOrientation(0);

		HgSDK.init(sdkConfig, new IEventHandler() {
			@Override
			public void handleEvent(int eventCode, Bundle extra) {
				switch (eventCode) {
					case 23://账号登出
						Log("EVENT_ACCOUNT_LOGOUT");
						// After a logout, the login screen is requested again right away.
						sMainActivity.Login();
						break;
					case 17://登录成功
						// Assumes extra holds a UserInfo under key_user. The parts are joined with
						// '&', so userId u1, name bob and token t reach Unity as "u1&bob&t".
						UserInfo user = (UserInfo)extra.getSerializable("key_user");
						String userId = user.getUserId();
						String token = user.getToken();
						String userName = user.getUserName();
						Log("EVENT_LOGIN_SUCCESS. userid=" + userId + ", userName="+userName);
						UnityPlayer.UnitySendMessage(sMainActivity.UnityReceiver,"LoginSuccessCallback" , userId + "&" + userName + "&" + token);
						break;
					case 18://登录失败
						Log("EVENT_LOGIN_FAILED");
						UnityPlayer.UnitySendMessage(sMainActivity.UnityReceiver,"LoginFailedCallback" , "");
						break;
					case 20://支付成功
						String orderid = extra.getString("key_out_order_id");
						Log("EVENT_PAY_SUCCESS，orderid=" + orderid);
						break;
					case 21://支付失败
						String errorMsg = extra.getString("key_msg");
						Log("EVENT_PAY_FAILED，errorMsg=" + errorMsg);
						break;
					case 22://支付取消
						Log("EVENT_PAY_CANCEL");
						break;
				}
			}
		});
	}

	public static void Log(String message) {
		Log.d(TAG,message);
	}
}
