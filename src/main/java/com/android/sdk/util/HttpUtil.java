/*
 * Form-encodes name/value pairs, posts them to a base URL from meta-data plus a path, and parses
 * the reply as JSON. It blocks the calling thread, and any failure becomes a JSON object with code
 * -1, so callers only need to test code.
 */
package com.android.sdk.util;

import android.content.Context;

import com.android.sdk.port.PlatformInfoStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Posts the form fields (name, value, ...) to the server whose base URL is the meta-data urlKey.
	 * A failed request answers code -1, as a refusal does.
	 */
	public static JSONObject post(Context context, String urlKey, String path, String... fields) {
		try {
			StringBuilder form = new StringBuilder();
			// Fields alternate name and value: ("uid","u1","k",null) gives uid=u1&k=.
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			// Base and path are joined as-is; a missing base gives the text "null" plus the path,
			// which fails here and is caught.
			URL url = new URL(PlatformInfoStore.getStringMetaData(context, urlKey) + path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
			JSONObject resp = new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8"));
			SDKDebug.log(url + " " + form + " -> " + resp);
			return resp;
		} catch (Exception e) {
			SDKDebug.relog(path + " failed: " + e);
			return new JSONObject(Map.of("code", -1, "msg", String.valueOf(e)));
		}
	}
}
