package com.iapppay.interfaces.callback;

/**
 * Stand-in for the iapppay billing SDK: the result of one payment.
 */
public interface IPayResultCallback {

	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
