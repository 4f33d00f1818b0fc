/*
 * Reads the app's manifest meta-data, the source of every HY and USDK setting such as the channel,
 * the server URLs and the plug-in class names.
 */
package com.android.sdk.port;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PlatformInfoStore {

	/**
	 * A meta-data value of the application as text; a numeric value comes back as its digits.
	 */
	public static String getStringMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing bundle or key yields null, as does an unknown package in the catch below.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
