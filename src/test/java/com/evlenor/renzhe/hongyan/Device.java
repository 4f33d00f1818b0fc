/*
 * start brings up the back-end server, fixes the ANDROID_ID, optionally overrides HY_CHANNEL, sets
 * the MLW SDK's event numbers and the default iapppay result, then creates MainActivity. call and
 * settle make each step synchronous: settle repeats idling the main looper and joining new threads
 * until both are quiet.
 */
package com.evlenor.renzhe.hongyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.iapppay.sdk.main.IAppPay;
import com.miaolewan.sdk.MLWSdk;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.BackendServer;

/**
 * The engine's side of the device, for the start and the tests: back ends up, an ANDROID_ID, and
 * MainActivity's methods called by name as Unity's AndroidJavaObject.Call does.
 */
public class Device {

	private static Set<Thread> before;

	/** A null channel keeps the manifest's HY_CHANNEL. */
	public static ActivityController<MainActivity> start(String channel) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BackendServer.start(app);
		// A fixed ANDROID_ID gives the base channel a known uid to sign in with.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		if (channel != null)
			setMetaData("HY_CHANNEL", channel);
		MLWSdk mlw = MLWSdk.defaultSdk();
		mlw.initEvent = 1;
		mlw.loginEvent = 4;
		mlw.payEvent = 7;
		mlw.exitEvent = 15;
		// 3 is the default, the code that the failure test expects to give EVENT_PAY_FAILED.
		IAppPay.resultCode = 3;
		// Threads alive at this point are never joined by settle.
		before = threads();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	public static void setMetaData(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		// Writes into the package info that Robolectric serves, so getStringMetaData sees the new
		// value.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	/** Calls MainActivity's method of that name, private ones too, int parameters parsed. */
	public static Object call(MainActivity activity, String... words) throws Exception {
		for (Method method : MainActivity.class.getDeclaredMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Matches on name and parameter count only, so whichever overload of that count comes
			// first is the one called.
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				// Only int parameters are parsed; every other parameter gets the word as a String.
				for (int i = 0; i < args.length; i++)
					args[i] = types[i] == int.class ? Integer.parseInt(words[i + 1]) : words[i + 1];
				method.setAccessible(true);
				Object result = method.invoke(activity, args);
				settle();
				return result;
			}
		}
		throw new NoSuchMethodException(words[0]);
	}

	/** Runs the main looper and waits for the threads the SDK started, until neither has work. */
	public static void settle() throws InterruptedException {
		boolean busy;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			for (Thread thread : threads()) {
				// Waits only for threads that are new since start and in the test thread's group.
				if (!before.contains(thread) && thread.isAlive()
						&& thread.getThreadGroup() == Thread.currentThread().getThreadGroup()) {
					thread.join();
					busy = true;
				}
			}
		} while (busy || !shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** This thread's group holds a thread from its start on; getAllStackTraces can miss one just started. */
	private static Set<Thread> threads() {
		// The eight spare slots cover threads started between activeCount and enumerate, which
		// returns how many slots it filled.
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		return new HashSet<Thread>(Arrays.asList(threads).subList(0, Thread.enumerate(threads)));
	}

	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text))
				return true;
		}
		return false;
	}
}
