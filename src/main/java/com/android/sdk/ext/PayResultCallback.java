/*
 * Handles one payment's result from the iapppay callback and turns it into a listener code on the
 * realize object reached through the starter, checking the signature of a successful result first.
 */
package com.android.sdk.ext;

import android.app.Activity;

import com.android.sdk.port.PayInfo;
import com.android.sdk.util.SDKDebug;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPayOrderUtils;

/**
 * Routes one order's pay result to the listener of the instance reached through its starter.
 */
class PayResultCallback implements IPayResultCallback {
	private final ThirdPayRealize_AB.PayStarter starter;
	private final Activity activity;
	private final PayInfo payInfo;

	PayResultCallback(
			final ThirdPayRealize_AB.PayStarter starter,
			final PayInfo payInfo, final Activity activity) {
		super();
		this.starter = starter;
		this.payInfo = payInfo;
		this.activity = activity;
	}

	@Override
	public void onPayResult(final int code, final String signvalue, final String resultInfo) {
		SDKDebug.log("ThirdPayRealize_AB.onPayResult(): resultCode = " + code);
		// Code 0 is verified before anything is reported, 2 becomes -2, 4 reports nothing and any
		// other code becomes -1.
		switch (code) {
			case 0: {
				// The signed value is checked against this order's public key; only a passing
				// check goes on to verifyPayResult, while a failing one is reported as -1 like an
				// ordinary failure.
				boolean payState = IAppPayOrderUtils.checkPayResult(signvalue,
						this.payInfo.getPublickey());
				SDKDebug.log("ThirdPayRealize_AB.onPayResult(): payState = " + payState);
				if (payState) {
					this.starter.realize.verifyPayResult(this.activity);
				} else {
					this.starter.realize.mPayListener.onCompleted(-1, this.payInfo);
				}
				break;
			}
			case 2:
				this.starter.realize.mPayListener.onCompleted(-2,
						this.payInfo);
				break;
			case 4:
				// still in progress: no result reported
				break;
			default:
				this.starter.realize.mPayListener.onCompleted(-1, this.payInfo);
				break;
		}

	}
}
