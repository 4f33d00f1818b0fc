package com.miaolewan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.miaolewan.sdk.event.SDKEventReceiver;
import com.miaolewan.sdk.event.Subscribe;
import com.miaolewan.sdk.open.SDKParams;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the MLW channel SDK (sign-in and billing), not the real one. It signs in the device's
 * account under a token of its own and answers each call with the event its field names, posted on
 * the main looper to the registered receivers' @Subscribe methods. Only a test's own call changes the
 * fields: a payment stays unpaid (7) and an exit is confirmed (15).
 */
public class MLWSdk {

	private static final String TAG = "MLWSdk";
	private static final MLWSdk sdk = new MLWSdk();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final Set<SDKEventReceiver> receivers = new CopyOnWriteArraySet<SDKEventReceiver>();
	public int initEvent = 1;
	public int loginEvent = 4;
	public int payEvent = 7;
	public int exitEvent = 15;
	public SDKParams roleData;

	public static MLWSdk defaultSdk() {
		return sdk;
	}

	/** The account that a token issued by login belongs to, or null. */
	public String uidOf(String token) {
		return tokens.get(token);
	}

	public void initSdk(Activity activity, SDKParams params) {
		post(initEvent, "init " + initEvent);
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void login(Activity activity, SDKParams params) {
		String token = "login refused";
		if (loginEvent == 4) {
			token = UUID.randomUUID().toString();
			tokens.put(token, "mlw" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		}
		post(loginEvent, token);
	}

	public void submitRoleData(Activity activity, SDKParams params) {
		Log.d(TAG, "submitRoleData " + params);
		roleData = params;
	}

	public void pay(Activity activity, SDKParams params) {
		Log.d(TAG, "pay " + params);
		post(payEvent, null);
	}

	public void logout(Activity activity, SDKParams params) {
		post(13, null);
	}

	public void exit(Activity activity, SDKParams params) {
		post(exitEvent, "exit " + exitEvent);
	}

	private void post(final int event, final String data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (SDKEventReceiver receiver : receivers) {
					deliver(receiver, event, data);
				}
			}
		});
	}

	private static void deliver(SDKEventReceiver receiver, int event, String data) {
		for (Method method : receiver.getClass().getDeclaredMethods()) {
			Subscribe subscribe = method.getAnnotation(Subscribe.class);
			if (subscribe != null && subscribe.event() == event) {
				method.setAccessible(true);
				try {
					method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] { data });
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
