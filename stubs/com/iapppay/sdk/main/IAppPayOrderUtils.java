package com.iapppay.sdk.main;

/**
 * Stand-in for the iapppay billing SDK: a sign is good only when IAppPay issued it and the key is its.
 */
public class IAppPayOrderUtils {

	public static boolean checkPayResult(String signvalue, String publicKey) {
		return IAppPay.PUBLIC_KEY.equals(publicKey) && IAppPay.signs.contains(signvalue);
	}
}
