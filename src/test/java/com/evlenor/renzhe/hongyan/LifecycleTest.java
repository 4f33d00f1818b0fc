/*
 * Robolectric checks of how MainActivity reacts to the MLW channel's logout, to its exit, and to
 * its own destruction. Every test starts the activity on the "MLW" channel and logs in first. The
 * MLWSdk stub then answers each call by posting an event to its registered receivers. The tests
 * read the outcome from started intents, the finishing flag and log lines.
 */
package com.evlenor.renzhe.hongyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miaolewan.sdk.MLWSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The controller is kept so a test can drive the activity through pause, stop and destroy
		// itself.
		controller = Device.start("MLW");
		activity = controller.get();
		Device.call(activity, "Login");
	}

	/**
	 * Pops the next intent the application started, or gives null when none is queued, so each
	 * call consumes one.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void logoutRestartsLauncherInNewTask() throws Exception {
		Device.call(activity, "Logout");
		Intent restart = nextStarted();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		// Both flags must be present, and the mask ignores any others. Flags of NEW_TASK |
		// CLEAR_TASK | SINGLE_TOP still pass, while NEW_TASK alone gives a mismatch.
		int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(task, restart.getFlags() & task);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledExitKeepsGameRunning() throws Exception {
		// 16 replaces the stub's default exit event 15, which confirms the exit, so the SDK gives
		// the other answer.
		MLWSdk.defaultSdk().exitEvent = 16;
		Device.call(activity, "ExiteGame");
		assertFalse(activity.isFinishing());
		// The exit must not produce the onSdkExit log line either.
		assertFalse(Device.logged("Unity", "onSdkExit"));
	}

	@Test
	public void destroyUnregistersMlwReceiver() throws Exception {
		// The activity is destroyed first, so the Logout that follows must start nothing. That is
		// how the test sees that MLW events no longer reach it.
		controller.pause().stop().destroy();
		Device.call(activity, "Logout");
		assertNull(nextStarted());
	}
}
