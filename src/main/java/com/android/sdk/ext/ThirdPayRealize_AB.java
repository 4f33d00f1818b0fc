/*
 * pay keeps the PayInfo and posts a PayStarter to the UI thread, which opens iapppay with the HY
 * order id and a PayResultCallback. verifyPayResult later asks the HY server about that same order
 * and reports through the mPayListener that SDKPay.pay set before paying.
 */
package com.android.sdk.ext;

import android.app.Activity;

import com.android.sdk.port.PayInfo;
import com.android.sdk.port.SDKPaybase;
import com.android.sdk.util.HttpUtil;
import com.iapppay.sdk.main.IAppPay;

import org.json.JSONObject;

/**
 * The AB channel pays through iapppay; sign-in, logout and exit are SDKPaybase's.
 */
public class ThirdPayRealize_AB extends SDKPaybase {
	private static ThirdPayRealize_AB instance;
	private PayInfo payInfo;

	private ThirdPayRealize_AB() {
	}

	/**
	 * SDKPay.prepare reaches this by reflection, so it must stay public, static and without
	 * parameters.
	 */
	public static ThirdPayRealize_AB getInstance() {
		if (instance == null)
			instance = new ThirdPayRealize_AB();
		return instance;
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		// verifyPayResult takes no PayInfo and reads this field, so a second pay before it
		// replaces the order being checked.
		this.payInfo = payInfo;
		activity.runOnUiThread(new PayStarter(this, payInfo, activity));
	}

	/**
	 * A signed result is still asked of the HY server: 0 when it has the order as paid, else -1.
	 */
	public void verifyPayResult(final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject resp = HttpUtil.post(activity, "HY_SERVER_URL", "payResult", "orderid", payInfo.getOrderId());
				mPayListener.onCompleted(resp.optInt("code", -1) == 0 ? 0 : -1, payInfo);
			}
		}).start();
	}

	/**
	 * Starts one iapppay payment on the UI thread; its result goes to a PayResultCallback.
	 */
	static class PayStarter implements Runnable {
		final ThirdPayRealize_AB realize;
		private final PayInfo payInfo;
		private final Activity activity;

		PayStarter(ThirdPayRealize_AB realize, PayInfo payInfo, Activity activity) {
			this.realize = realize;
			this.payInfo = payInfo;
			this.activity = activity;
		}

		@Override
		public void run() {
			IAppPay.startPay(activity, payInfo.getOrderId(), new PayResultCallback(this, payInfo, activity));
		}
	}
}
