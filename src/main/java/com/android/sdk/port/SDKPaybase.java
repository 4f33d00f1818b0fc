/*
 * Holds the default behaviour of HY channels: a subclass must supply pay and may override the
 * rest. Sign-in uses the device's ANDROID_ID as the channel uid and asks the HY server for the HY
 * user id. Exit asks in a dialog and reports 0 or 1 to the listener. SDKPay.pay writes
 * mPayListener, and subclasses read it when a payment ends; mRoleBean holds the role last given to
 * enterGame.
 */
package com.android.sdk.port;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.android.sdk.util.HttpUtil;

import org.json.JSONObject;

/**
 * A channel of the HY SDK. What a channel does not override is done here: the device signs in by its
 * id, and exit is asked in a dialog.
 */
public abstract class SDKPaybase {

	public PayListener mPayListener;
	protected RoleBean mRoleBean;

	public void initialize(Activity activity, InitInfo info, InitListener listener) {
		// Reports success at once, on the caller's thread, with the same InitInfo.
		listener.initCompleted(0, info);
	}

	public void show(Activity activity, LoginListener listener) {
		getHYUserId(activity, Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID), listener);
	}

	public void enterGame(RoleBean roleBean) {
		mRoleBean = roleBean;
	}

	public abstract void pay(Activity activity, PayInfo payInfo);

	public void logout(Activity activity, LoginListener listener) {
		listener.onLogoutCompleted(0, null, null);
	}

	public void exitGame(Activity activity, RoleBean roleBean, final ExitGameListener listener) {
		// Confirming only reports 0 to the listener; the dialog itself does not end the game.
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onPendingExit(0);
					}
				})
				.setNegativeButton("取消", new ExitCancelListener(this, listener)).show();
	}

	/**
	 * Asks the HY server, on a thread of its own, for the HY user id of the channel's uid.
	 */
	public void getHYUserId(final Activity activity, final String uid, final LoginListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject resp = HttpUtil.post(activity, "HY_SERVER_URL", "user", "uid", uid);
				// The listener runs on this worker thread: status 0 carries the server's userid,
				// and status 1 carries a null one, which also happens when the request failed.
				if (resp.optInt("code", -1) == 0) {
					listener.onLoginCompleted(0, uid, resp.optString("userid"));
				} else {
					listener.onLoginCompleted(1, uid, null);
				}
			}
		}).start();
	}

	/**
	 * Finishes the activity and then ends the whole process.
	 */
	public void exitGameImmly(Activity activity) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 退出对话框的按钮回调，以结果1通知监听者. 
	 *
	 */
	static class ExitCancelListener implements DialogInterface.OnClickListener {
		final SDKPaybase paybase;
		final ExitGameListener exitGameListener;
		
		ExitCancelListener(SDKPaybase paybase, ExitGameListener exitGameListener) {
			// Reports 1 whatever button was pressed; the exit listener in HySDKPlugin acts only on 0,
			// so this never exits there.
			this.paybase = paybase;
			this.exitGameListener = exitGameListener;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With no listener, a click does nothing.
			if(exitGameListener != null)
				exitGameListener.onPendingExit(1);
			
		}
	}
}
