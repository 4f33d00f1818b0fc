package com.iapppay.sdk.main;

import android.app.Activity;
import android.util.Log;

import com.iapppay.interfaces.callback.IPayResultCallback;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the iapppay billing SDK, not the real one: a payment answers resultCode, which stays 3
 * (failed, unpaid) unless a test's own call sets it; 0 pays the order and signs the answer.
 */
public class IAppPay {

	static final String PUBLIC_KEY = UUID.randomUUID().toString();
	static final Set<String> signs = new CopyOnWriteArraySet<String>();
	private static final Set<String> paidOrders = new CopyOnWriteArraySet<String>();
	public static int resultCode = 3;

	public static void startPay(Activity activity, String orderId, IPayResultCallback callback) {
		Log.d("IAppPay", "startPay " + orderId + " -> " + resultCode);
		String sign = null;
		if (resultCode == 0) {
			paidOrders.add(orderId);
			sign = UUID.randomUUID().toString();
			signs.add(sign);
		}
		callback.onPayResult(resultCode, sign, resultCode == 0 ? "paid" : "unpaid");
	}

	/** The key that the app's back end hands out with each order. */
	public static String publicKey() {
		return PUBLIC_KEY;
	}

	public static boolean isPaid(String orderId) {
		return paidOrders.contains(orderId);
	}
}
