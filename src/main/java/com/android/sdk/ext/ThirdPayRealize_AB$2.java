package com.android.sdk.ext;

import android.app.Activity;

import com.android.sdk.port.PayInfo;
import com.iapppay.sdk.main.IAppPay;

/**
 * Starts one iapppay payment on the UI thread; its result goes to a PayResultCallback.
 */
class ThirdPayRealize_AB$2 implements Runnable {
	private final ThirdPayRealize_AB outer;
	private final PayInfo payInfo;
	private final Activity activity;

	ThirdPayRealize_AB$2(ThirdPayRealize_AB outer, PayInfo payInfo, Activity activity) {
		this.outer = outer;
		this.payInfo = payInfo;
		this.activity = activity;
	}

	static ThirdPayRealize_AB access$0(ThirdPayRealize_AB$2 self) {
		return self.outer;
	}

	@Override
	public void run() {
		IAppPay.startPay(activity, payInfo.getOrderId(), new PayResultCallback(this, payInfo, activity));
	}
}
