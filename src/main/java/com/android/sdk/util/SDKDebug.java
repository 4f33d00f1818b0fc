/*
 * Writes HY SDK messages to logcat under the tag HYSDK: log at debug, rlog at info and relog at
 * error level.
 */
package com.android.sdk.util;

import android.util.Log;

public class SDKDebug {

	private static final String TAG = "HYSDK";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void rlog(String msg) {
		Log.i(TAG, msg);
	}

	public static void relog(String msg) {
		Log.e(TAG, msg);
	}
}
