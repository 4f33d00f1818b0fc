/*
 * Gets a payment's outcome: 0 once paid, -1 when the order or the check fails.
 */
package com.android.sdk.port;

public interface PayListener {

	void onCompleted(int statusCode, PayInfo payInfo);
}
