package com.alipay.b.g;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Alipay device-info SDK: keeps the app's device info.
 */
public class a {

	private static a instance;
	private Map<String, String> info = new TreeMap<String, String>();

	public static synchronized a a(Context context) {
		if (instance == null)
			instance = new a();
		return instance;
	}

	public void a(Map<String, String> map) {
		info = new TreeMap<String, String>(map);
	}

	public Map<String, String> info() {
		return info;
	}
}
