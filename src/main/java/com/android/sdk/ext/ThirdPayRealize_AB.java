package com.android.sdk.ext;

import android.app.Activity;

import com.android.sdk.port.PayInfo;
import com.android.sdk.port.SDKPaybase;
import com.android.sdk.util.HttpUtil;

import org.json.JSONObject;

/**
 * The AB channel pays through iapppay; sign-in, logout and exit are SDKPaybase's.
 */
public class ThirdPayRealize_AB extends SDKPaybase {
	private static ThirdPayRealize_AB instance;
	private PayInfo payInfo;

	private ThirdPayRealize_AB() {
	}

	public static ThirdPayRealize_AB getInstance() {
		if (instance == null)
			instance = new ThirdPayRealize_AB();
		return instance;
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		this.payInfo = payInfo;
		activity.runOnUiThread(new ThirdPayRealize_AB$2(this, payInfo, activity));
	}

	/**
	 * A signed result is still asked of the HY server: 0 when it has the order as paid, else -1.
	 */
	public void verifytPayResult(final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject resp = HttpUtil.post(activity, "HY_SERVER_URL", "payResult", "orderid", payInfo.getOrderId());
				mPayListener.onCompleted(resp.optInt("code", -1) == 0 ? 0 : -1, payInfo);
			}
		}).start();
	}
}
