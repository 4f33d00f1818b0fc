package server;

import android.content.Context;
import android.util.Log;

import com.android.sdk.port.PlatformInfoStore;
import com.iapppay.sdk.main.IAppPay;
import com.miaolewan.sdk.MLWSdk;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the USDK and HY back ends (sign-in and billing servers), not the real ones: one HTTP
 * server on 127.0.0.1 at the port of the manifest's USDK_SERVER_URL (HY_SERVER_URL shares it).
 * Form fields in, JSON out, code 0 = ok; answers come from the request, the MLW and iapppay
 * stand-ins and its own memory.
 */
public class BackendServer {

	private static final String TAG = "BackendServer";
	private static HttpServer server;
	private static final Map<String, String> hyUsers = new HashMap<String, String>();
	private static final AtomicInteger ids = new AtomicInteger(1000);

	public static synchronized void start(Context context) throws IOException {
		if (server != null)
			return;
		int port = URI.create(PlatformInfoStore.getStringMetaData(context, "USDK_SERVER_URL")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				try {
					body = answer(exchange.getRequestURI().getPath(),
							form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
							.toString().getBytes(StandardCharsets.UTF_8);
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static JSONObject answer(String path, Map<String, String> f) throws JSONException {
		switch (path) {
			case "/usdk/verify":
				return empty(f, "uid") ? refuse("no user") : ok().put("token", UUID.randomUUID().toString());
			case "/usdk/order":
				return usdkOrder(f);
			case "/hy/checkLogin":
				String uid = MLWSdk.defaultSdk().uidOf(f.get("token"));
				return uid == null ? refuse("token not issued") : ok().put("uid", uid);
			case "/hy/user":
				return empty(f, "uid") ? refuse("no uid") : ok().put("userid", hyUser(f.get("uid")));
			case "/hy/createRole":
				Log.d(TAG, "role created: app " + f.get("appid") + ", user " + f.get("userid"));
				return ok();
			case "/hy/order":
				return ok().put("orderid", "HY" + ids.incrementAndGet()).put("publickey", IAppPay.publicKey());
			case "/hy/payResult":
				return IAppPay.isPaid(f.get("orderid")) ? ok() : refuse("not paid");
			default:
				return refuse("unknown " + path);
		}
	}

	private static JSONObject usdkOrder(Map<String, String> f) throws JSONException {
		int price = f.getOrDefault("price", "").matches("\\d{1,9}") ? Integer.parseInt(f.get("price")) : 0;
		if (empty(f, "orderid") || price < 1)
			return refuse("order refused");
		JSONObject data = new JSONObject().put("cporderid", "CP" + ids.incrementAndGet())
				.put("waresname", price + " fen pack").put("price", String.format("%d.%02d", price / 100, price % 100))
				.put("ext", f.get("ext"));
		return ok().put("serverPayData", data.toString());
	}

	private static synchronized String hyUser(String uid) {
		if (!hyUsers.containsKey(uid))
			hyUsers.put(uid, "HYU" + ids.incrementAndGet());
		return hyUsers.get(uid);
	}

	private static boolean empty(Map<String, String> f, String key) {
		return f.getOrDefault(key, "").isEmpty();
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("code", 0);
	}

	private static JSONObject refuse(String msg) throws JSONException {
		return new JSONObject().put("code", 1).put("msg", msg);
	}
}
