package com.alipay.c.a.a.a;

import java.util.Map;

/**
 * Stand-in for the Alipay device-info SDK: a map's value, or the default when it has none.
 */
public class a_2 {

	public static String a(Map<String, String> map, String key, String defaultValue) {
		String value = map == null ? null : map.get(key);
		return value == null ? defaultValue : value;
	}
}
