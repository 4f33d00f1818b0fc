/*
 * Adapts the MLW SDK to the SDKPaybase interface through one shared instance. Calls such as
 * initialize, show, pay, logout and exitGame store the caller's listener or order in fields and
 * then start the SDK action. Results come back later as numbered events on the receiver, which
 * reads those fields and reports to the stored listeners. initialize has to run first because it
 * registers the receiver, and onDestroy unregisters it.
 */
package com.android.sdk.ext;

import android.app.Activity;
import android.text.TextUtils;

import com.android.sdk.port.ExitGameListener;
import com.android.sdk.port.InitInfo;
import com.android.sdk.port.InitListener;
import com.android.sdk.port.LoginListener;
import com.android.sdk.port.PayInfo;
import com.android.sdk.port.PlatformInfoStore;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPaybase;
import com.android.sdk.util.SDKDebug;
import com.android.sdk.util.UnitUtil;
import com.miaolewan.sdk.MLWSdk;
import com.miaolewan.sdk.event.SDKEventReceiver;
import com.miaolewan.sdk.event.Subscribe;
import com.miaolewan.sdk.open.GameParamInfo;
import com.miaolewan.sdk.open.SDKParams;
import com.miaolewan.sdk.open.UserExtraData;

public class ThirdPayRealize_MLW extends SDKPaybase {
	private static ThirdPayRealize_MLW instance;
	private InitInfo initInfo;
	private InitListener initListener;
	private LoginListener loginListener;
	private LoginListener logoutListener;
	private ExitGameListener exitGameListener;
	private Activity activity;

	private PayInfo payInfo;

	private ThirdPayRealize_MLW() {
	}

	/**
	 * Created on the first call; every later call returns that same object, so the listener and
	 * order fields are shared by all callers.
	 */
	public static ThirdPayRealize_MLW getInstance() {
		if (instance == null)
			instance = new ThirdPayRealize_MLW();
		return instance;
	}

	@Override
	public void initialize(final Activity activity, final InitInfo info,
						   final InitListener initListener) {
		this.activity = activity;
		this.initListener = initListener;
		this.initInfo = info;
		
		// An empty GameParamInfo is passed under the gameParams key; nothing is set on it here.
		final GameParamInfo gpi = new GameParamInfo();

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gpi);

      // Init success or failure arrives later through the receiver. An exception thrown here is
      // reported to initListener as a failed init.
      try {
         MLWSdk.defaultSdk().initSdk(activity, sdkParams);
         
         MLWSdk.defaultSdk().registerSDKEventReceiver(receiver);
      } catch (Exception e) {
         e.printStackTrace();
         initListener.initCompleted(-1, info);
      }
   }

	@Override
	public void show(final Activity activity, final LoginListener loginListener) {
		this.activity = activity;
		this.loginListener = loginListener;

		MLWSdk.defaultSdk().login(activity, null);
	}

	@Override
	public void enterGame(RoleBean roleBean) {
		super.enterGame(roleBean);

		// Falls back to server 1 unless the server id is entirely digits: "12" gives 12, while
		// "s12" or "" give 1.
		int serverId = 1;
		if (isNumeric(roleBean.getServerId())) {
			serverId = Integer.parseInt(roleBean.getServerId());
		}

		// Only role id, name and server come from the RoleBean; data type, level, money and times
		// are fixed values.
		UserExtraData extraData = new UserExtraData();
		extraData.setDataType(2);
		extraData.setMoneyNum(0);
		extraData.setRoleCreateTime(0L);
		extraData.setRoleID(roleBean.getRoleId());
		extraData.setRoleName(roleBean.getRoleName());
		extraData.setRoleLevel("1");
		extraData.setRoleLevelUpTime(0L);
		extraData.setServerID(serverId);
		extraData.setServerName(roleBean.getServerName());

		SDKParams extraParams = new SDKParams();
		extraParams.put("EXTRA_INFO", extraData);
		MLWSdk.defaultSdk().submitRoleData(activity, extraParams);
	}

	/**
	 * Returns false for an empty string and true only when every char passes Character.isDigit.
	 */
	private boolean isNumeric(String str) {
		if (str.isEmpty()) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		// Kept so the pay events on the receiver can report this order; a second pay before the
		// first result replaces it.
		this.payInfo = payInfo;
		
		com.miaolewan.sdk.open.PayInfo mpay=new com.miaolewan.sdk.open.PayInfo();
		mpay.setBuyNum(1);
		mpay.setOrderID(payInfo.getOrderId());
		mpay.setCoinNum(0);
		// The order id doubles as the extension field, and the price string goes through
		// UnitUtil.strYuan2IntFen; quantity 1, product id "1", role level 1 and vip "vip1" are
		// fixed.
		mpay.setExtension(payInfo.getOrderId());
		mpay.setPrice(UnitUtil.strYuan2IntFen(payInfo.getPrice()));
		mpay.setProductId("1");
		mpay.setProductName(payInfo.getWaresname());
		mpay.setProductDesc(payInfo.getWaresname());
		mpay.setRoleLevel(1);
		// Role name, server and id come from the inherited mRoleBean, not from payInfo.
		mpay.setRoleName(mRoleBean.getRoleName());
		mpay.setServerId(mRoleBean.getServerId());
		mpay.setServerName(mRoleBean.getServerName());
		mpay.setVip("vip1");
		mpay.setPayNotifyUrl("http://www.game.com/pay/callback");
		mpay.setRoleId(mRoleBean.getRoleId());
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("PAY_INFO", mpay);
      MLWSdk.defaultSdk().pay(activity, sdkParams);
		
	}

	@Override
	public void logout(final Activity activity, final LoginListener logoutListener) {
		// Only the logout-success event reaches this listener; no event on the receiver reports a
		// failed logout.
		this.logoutListener = logoutListener;
      MLWSdk.defaultSdk().logout(activity, null);
	}
	
	@Override
	public void exitGame(Activity activity, RoleBean roleBean, ExitGameListener exitGameListener) {
		// The receiver's events 15 and 16 report the outcome to this listener.
		this.exitGameListener = exitGameListener;
      MLWSdk.defaultSdk().exit(activity, null);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);

		MLWSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}

	/**
	 * Methods are matched to SDK events by their Subscribe number and read the fields set by the
	 * calls above; a null initListener, loginListener, logoutListener or exitGameListener is
	 * skipped, while mPayListener is called without a check.
	 */
	private SDKEventReceiver receiver = new SDKEventReceiver() {
		
		@Subscribe(event = 1)// 初始化结果
		private void onInitSucc() {
			SDKDebug.rlog("SDKEventReceiver.onInitSucc");
			if (initListener != null) {
				initListener.initCompleted(0, initInfo);
			}
		}

		@Subscribe(event = 2)
		private void onInitFailed(String message) {
			SDKDebug.relog("SDKEventReceiver.onInitFailed, data = " + message);
			if (initListener != null) {
				initListener.initCompleted(-1, initInfo);
			}
		}

		// 登陆结果基本都在这里
		@Subscribe(event = 4)
		private void onLoginSucc(String message) {
			// The event string is used as the token: it goes with the MLW_APP_ID and
			// MLW_SERVER_KEY metadata values to NetworkExt_MLW.checkLogin, and that check's result
			// decides the login outcome.
			SDKDebug.rlog("SDKEventReceiver.onLoginSucc, sid = " + message);
			
			String appId = PlatformInfoStore.getStringMetaData(activity, "MLW_APP_ID");
			String serverKey = PlatformInfoStore.getStringMetaData(activity, "MLW_SERVER_KEY");
			SDKDebug.rlog("appId = " + appId);
			
			RequestCheckLoginBean requestCheckLoginBean = new RequestCheckLoginBean();
			requestCheckLoginBean.setAppId(appId);
			requestCheckLoginBean.setServerKey(serverKey);
			requestCheckLoginBean.setToken(message);
			
			NetworkExt_MLW.checkLogin(activity, requestCheckLoginBean,
					new NetworkExt_MLW.CheckLoginCallback() {
						@Override
						public void onResult(int resultCode, String uid) {
							SDKDebug.rlog("login success, uid = " + uid);
							if (loginListener != null) {
								// A login counts only with result 0 and a non-empty uid, which is
								// passed with the listener to getHYUserId; anything else reports
								// code 1 with null values.
								if (resultCode == 0 && !TextUtils.isEmpty(uid)) {
									getHYUserId(activity, uid, loginListener);
								} else {
									loginListener.onLoginCompleted(1, null, null);
								}
							}
						}
					});
		}

		@Subscribe(event = 5)
		private void onLoginFailed(String message) {
			SDKDebug.relog("SDKEventReceiver.onLoginFailed, desc = " + message);
			if (loginListener != null) {
				loginListener.onLoginCompleted(1, null, null);
			}
		}

		// 用户支付结果
		@Subscribe(event = 8)
		private void onPayCancel() {// 支付取消
			SDKDebug.rlog("SDKEventReceiver.onPayCancel()");
			// Pay events map to listener codes: success 0, failure -1, cancel -2, unknown -4, each
			// sent with the last stored payInfo.
			mPayListener.onCompleted(-2, payInfo);
		}

		@Subscribe(event = 6)
		private void onPaySuccess() {// 支付成功
			SDKDebug.rlog("SDKEventReceiver.onPaySuccess()");
			mPayListener.onCompleted(0, payInfo);
		}

		@Subscribe(event = 7)
		private void onPayFailure() {// 支付失败
			SDKDebug.rlog("SDKEventReceiver.onPayFailure()");
			mPayListener.onCompleted(-1, payInfo);
		}

		@Subscribe(event = 9)
		private void onPayUnknown() {// 支付未知状态
			SDKDebug.rlog("SDKEventReceiver.onPayUnknown()");
			mPayListener.onCompleted(-4, payInfo);
		}

		@Subscribe(event = 13)
		private void onLogoutSucc() {
			SDKDebug.rlog("SDKEventReceiver.onLogoutSuccess()");
			if (logoutListener != null) {
				logoutListener.onLogoutCompleted(0, null, null);
			}
		}

		@Subscribe(event = 15)
		private void onExit(String desc) {
			SDKDebug.rlog("SDKEventReceiver.onExit()");
			// The listener hears 0 first, then the game is closed through exitGameImmly if an
			// activity was stored; a cancelled exit reports 1 instead.
			if (exitGameListener != null) {
				exitGameListener.onPendingExit(0);
			}
			if (activity != null) {
				exitGameImmly(activity);
			}
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			SDKDebug.rlog("SDKEventReceiver.onExitCanceled()");
			if (exitGameListener != null) {
				exitGameListener.onPendingExit(1);
			}
		}
	};
}
