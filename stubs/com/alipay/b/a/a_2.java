package com.alipay.b.a;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Alipay device-info SDK: the device info kept last, as "key=value&...".
 */
public class a_2 {

	public static String a(Context context) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : com.alipay.b.g.a.a(context).info().entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
		}
		return text.toString();
	}
}
