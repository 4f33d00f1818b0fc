/*
 * Connects the usdk bridge to SDKPay. At application start it reads appid and orientation from the
 * JSON plugin parameters. Login prepares SDKPay once, initialises it once, logs in, and verifies
 * the result on a worker thread before storing the user and reporting success. Pay and role
 * submission copy bridge data into RoleBean and PayInfo, and SDKPay status codes are mapped onto
 * the notify callbacks. The fields mAppId, mOrientation, isPrepared and isInit are shared across
 * these calls, and every lifecycle hook calls super before the matching SDKPay method.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.sdk.port.ExitGameListener;
import com.android.sdk.port.InitInfo;
import com.android.sdk.port.InitListener;
import com.android.sdk.port.LoginListener;
import com.android.sdk.port.PayInfo;
import com.android.sdk.port.PayListener;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPay;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * SDK的Activity插件，处理所有与SDK相关的内容
  */
public class HySDKPlugin extends AbsSDKPlugin {

	/**
	 * Stays null if the parameters fail to parse; init, pay and createRole all pass it on.
	 */
	private String mAppId;
	private String mOrientation;
	private boolean isPrepared;
	/**
	 * Set only inside a successful init callback, so a failed init is retried on the next login.
	 */
	private boolean isInit;

	public HySDKPlugin(Context context) {
		super(context);
	}

	@Override
	public void onApplicationCreate(Application application) {
		String sdkParamsStr = getSDKParams();
		try {
			JSONObject job = new JSONObject(sdkParamsStr);
			// getString throws when a key is absent; the exception is printed, and mAppId stays
			// set if only orientation was missing.
			mAppId = job.getString("appid");
			mOrientation = job.getString("orientation");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(final Activity activity) {
		// isPrepared is shared with onCreate, so prepare and onCreate on SDKPay run once, whichever
		// of the two is reached first.
		if (!isPrepared) {
			isPrepared = true;
			SDKPay.getInstance(activity).prepare();
			SDKPay.getInstance(activity).onCreate();
		}

		InitInfo initInfo = new InitInfo();
		initInfo.setAppid(mAppId);
		// 0 横屏, 1 竖屏
		if (mOrientation != null && mOrientation.contains("landscape")) {
			initInfo.setOrientation(0);
		} else {
			initInfo.setOrientation(1);
		}

		// The first login logs in from inside the init callback; later logins skip init and call
		// login directly.
		if (!isInit) {
			SDKPay.getInstance(activity).init(initInfo, new InitListener() {
				@Override
				public void initCompleted(int statusCode, InitInfo info) {
					// A non-zero status reports a failed login.
					if (statusCode == 0) {
						isInit = true;
						SDKPay.getInstance(activity).login(activity, new LoginListenerImpl(activity));
					} else {
						notifyLoginFailed("登录失败.");
					}
				}
			});
		} else {
			SDKPay.getInstance(activity).login(activity, new LoginListenerImpl(activity));
		}
	}

	@Override
	public void onSubmitGameInfo(GameInfo gameInfo) {
		// Without a current activity, the role data is dropped with no callback.
		Activity activity = getCurrentActivity();
		if (activity != null) {
			RoleBean roleBean = new RoleBean();
			roleBean.setRoleId(gameInfo.getRoleId());
			roleBean.setRoleName(gameInfo.getRoldName());
			roleBean.setServerId(gameInfo.getServerId());
			roleBean.setServerName(gameInfo.getServerName());
			SDKPay.getInstance(activity).enterGame(activity, roleBean);
		}
	}

	@Override
	public void pay(Activity activity, PayParams payParams) {
		String serverPayData = payParams.getServerPayData();
		// With empty server data, the pay fails.
		if (!TextUtils.isEmpty(serverPayData)) {
			try {
				JSONObject job = new JSONObject(serverPayData);
				// serverPayData must be a JSON object, and missing keys become empty strings. The
				// price sent is the JSON string, not the price in payParams.
				String cporderid = job.optString("cporderid", "");
				String waresname = job.optString("waresname", "");
				String price = job.optString("price", "");
				String ext = job.optString("ext", "");
				RoleBean roleBean = new RoleBean();
				roleBean.setRoleId(payParams.getRoleId());
				roleBean.setRoleName(payParams.getRoleName());
				roleBean.setServerId(payParams.getServerId());
				roleBean.setServerName(payParams.getServerName());
				if (TextUtils.isEmpty(roleBean.getServerName())) {
					// For example, server id "3" with no name becomes "server3".
					roleBean.setServerName("server" + roleBean.getServerId());
				}
				PayInfo payInfo = new PayInfo();
				payInfo.setCpOrderId(cporderid);
				payInfo.setWaresname(waresname);
				payInfo.setPrice(price);
				payInfo.setAppid(mAppId);
				// If getCurrentUser returns null here, the exception is caught below and reported
				// as a pay failure.
				payInfo.setUserid(getCurrentUser().getUserId());
				payInfo.setExt(ext);
				SDKPay.getInstance(activity).pay(payInfo, roleBean, payListener);
			} catch (Exception e) {
				e.printStackTrace();
				notifyPayFailed("支付失败.");
			}
		} else {
			notifyPayFailed("支付失败.");
		}
	}

	@Override
	public void logout(Activity activity) {
		// Reusing LoginListenerImpl routes the logout result to onLogoutCompleted, which restarts
		// the app on status 0.
		SDKPay.getInstance(activity).logout(activity, new LoginListenerImpl(activity));
	}

	@Override
	public void exit(Activity activity, GameInfo gameInfo, final IExitGameListener listener) {
		RoleBean roleBean = new RoleBean();
		roleBean.setRoleId(gameInfo.getRoleId());
		roleBean.setRoleName(gameInfo.getRoldName());
		roleBean.setServerId(gameInfo.getServerId());
		roleBean.setServerName(gameInfo.getServerName());
		SDKPay.getInstance(activity).exitGame(activity, roleBean, new ExitGameListener() {
			@Override
			public void onPendingExit(int result) {
				// Only result 0 exits; any other value leaves the app running. The listener runs
				// after the activities finish but before the process is killed, since nothing
				// after killProcess is sure to execute.
				if (result == 0) {
					finishAllActivitys();
					if (listener != null) {
						listener.onSdkExit();
					}
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		});
	}

	/**
	 * Each instance keeps the activity it was created with, for token verification and createRole.
	 */
	private class LoginListenerImpl implements LoginListener {

		private Activity activity;

		LoginListenerImpl(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onLoginCompleted(int statusCode, final String account, final String userid) {
			if (statusCode == 0) {
				// Verification runs on a new thread, so setCurrentUser and the notify callbacks
				// are called from that thread, not the caller's.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String u_userid = createUSDKUserId(userid);
							Hashtable<String, Object> params = new Hashtable<String, Object>();
							// The SDKPay userid goes in params, while the id from createUSDKUserId
							// is the one stored in UserInfo.
							params.put("userid", userid);
							TokenVerifyResponse resp = tokenVerify(activity, u_userid, params);
							if (resp != null) {
								if (resp.isSuccess()) {
									String token = resp.uSdkToken;
									UserInfo ui = new UserInfo(u_userid, token);
									setCurrentUser(ui);
									notifyLoginSuccess(ui);
									// createRole reads back the user set two lines above.
									SDKPay.getInstance(activity).createRole(mAppId, getCurrentUser().getUserId());
								} else {
									notifyLoginFailed(resp.getRespMsg());
								}
							} else {
								notifyLoginFailed("登录失败.");
							}
						} catch (Exception e) {
							e.printStackTrace();
							notifyLoginFailed("登录失败.");
						}
					}
				}).start();
			} else if (1 == statusCode) {
				notifyLoginFailed("登录失败.");
			}
		}

		@Override
		public void onLogoutCompleted(int statusCode, String account, String userid) {
			if (statusCode == 0) {
				restartApp(mContext);
			}
		}
	}

	/**
	 * 0 is success and -2 a cancel, while -1 and -4 are failures with the same message; any other
	 * code reports nothing.
	 */
	private PayListener payListener = new PayListener() {
		@Override
		public void onCompleted(int statusCode, PayInfo payInfo) {
			if (statusCode == 0) {
				notifyPaySuccess();
			} else if (-2 == statusCode) {
				notifyPayCancel();
			} else if (-1 == statusCode) {
				notifyPayFailed("支付出错.");
			} else if (-4 == statusCode) {
				notifyPayFailed("支付出错.");
			}
		}
	};

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		if (!isPrepared) {
			isPrepared = true;
			SDKPay.getInstance(activity).prepare();
			SDKPay.getInstance(activity).onCreate();
		}
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		SDKPay.getInstance(activity).onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		SDKPay.getInstance(activity).onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		SDKPay.getInstance(activity).onResume();
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		SDKPay.getInstance(activity).onPause();
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		SDKPay.getInstance(activity).onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		SDKPay.getInstance(activity).onDestroy();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		SDKPay.getInstance(activity).onActivityResult(requestCode, resultCode, data);
	}
}
