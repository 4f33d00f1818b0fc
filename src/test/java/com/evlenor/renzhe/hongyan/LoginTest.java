/*
 * Robolectric checks of signing in through the MLW channel. After a successful Login, the Unity
 * receiver named by SetUnityReceiver ("Game") gets LoginSuccessCallback, and IsLogin turns from 0
 * to 1. A failure at init, in the MLW SDK, or at either server URL ends in LoginFailedCallback.
 * The MLWSdk singleton's event fields pick the answer each step gets, and results are read from
 * the UnityPlayer stub's log lines.
 */
package com.evlenor.renzhe.hongyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.miaolewan.sdk.MLWSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Device.start("MLW").get();
		Device.call(activity, "SetUnityReceiver", "Game");
	}

	@Test
	public void startsInLandscapeAndLogsInToUnity() throws Exception {
		// Landscape is already requested once the activity has started, before any call.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(0, Device.call(activity, "IsLogin"));
		Device.call(activity, "Login");
		// The message begins with 10001_, then the user id from the HY back end, which the stub
		// server builds as HYU plus a counter.
		assertTrue(Device.logged("UnityPlayer", "Game.LoginSuccessCallback(10001_HYU"));
		assertEquals(1, Device.call(activity, "IsLogin"));
	}

	@Test
	public void failedInitLoginAndTokenReachNoLogin() throws Exception {
		// Init event 2 instead of the default 1 makes init fail, so Login stops there.
		MLWSdk.defaultSdk().initEvent = 2;
		Device.call(activity, "Login");
		assertTrue(Device.logged("UnityPlayer", "Game.LoginFailedCallback()"));

		// init runs again on the next Login, which then fails in the MLW SDK
		ShadowLog.clear();
		MLWSdk.defaultSdk().initEvent = 1;
		MLWSdk.defaultSdk().loginEvent = 5;
		Device.call(activity, "Login");
		assertTrue(Device.logged("UnityPlayer", "Game.LoginFailedCallback()"));

		// Clearing the log keeps an earlier LoginFailedCallback line from satisfying the next
		// assertion.
		ShadowLog.clear();
		// Event 4 lets the MLW login succeed again, so this failure has to come from the server
		// step at the redirected USDK URL.
		MLWSdk.defaultSdk().loginEvent = 4;
		Device.setMetaData("USDK_SERVER_URL", "http://127.0.0.1:18765/refusing/");
		Device.call(activity, "Login");
		assertTrue(Device.logged("UnityPlayer", "Game.LoginFailedCallback()"));

		ShadowLog.clear();
		// With the HY URL redirected as well, Login must still fail and leave IsLogin at 0.
		Device.setMetaData("HY_SERVER_URL", "http://127.0.0.1:18765/refusing/");
		Device.call(activity, "Login");
		assertTrue(Device.logged("UnityPlayer", "Game.LoginFailedCallback()"));
		assertEquals(0, Device.call(activity, "IsLogin"));
	}
}
