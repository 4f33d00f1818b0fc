/*
 * Receives sign-in and sign-out results, with status 0 meaning success.
 */
package com.android.sdk.port;

public interface LoginListener {

	void onLoginCompleted(int statusCode, String account, String userid);

	void onLogoutCompleted(int statusCode, String account, String userid);
}
