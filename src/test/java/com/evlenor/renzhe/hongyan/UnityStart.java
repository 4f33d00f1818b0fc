/*
 * Runs Engine through JUnitCore so that RobolectricTestRunner provides the Android environment,
 * then reads commands until standard input ends. Each line is split on whitespace into a method
 * name and its arguments and passed to Device.call on the one activity, so successive calls share
 * its state. Android log output goes to standard output alongside the results. The process exit
 * code is 0 only when Engine passed.
 */
package com.evlenor.renzhe.hongyan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity engine's part under Robolectric. Each line of standard input,
 * "MethodName arg ...", calls MainActivity's method of that name; what it returned is printed.
 */
public class UnityStart {

	public static void main(String[] args) {
		// Running through JUnit, rather than calling run directly, is what gets Robolectric's
		// runner to set up the Android classes.
		Result result = JUnitCore.runClasses(Engine.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Engine {

		@Test
		public void run() throws Exception {
			// Log output, including the UnityPlayer stub's messages, is printed between the result
			// lines.
			ShadowLog.stream = System.out;
			ActivityController<MainActivity> controller = Device.start(null);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			// The loop reads until standard input ends, so the session lasts as long as the input
			// stream.
			for (String line; (line = in.readLine()) != null;) {
				// Blank lines are skipped. "SetUnityReceiver Game" becomes the call with name
				// SetUnityReceiver and argument "Game", and the trimmed line is printed with " ->
				// " and the returned value.
				if (!line.isBlank())
					System.out.println(line.trim() + " -> " + Device.call(controller.get(), line.trim().split("\\s+")));
			}
			// The activity is torn down only after input ends, which runs its pause, stop and
			// destroy callbacks.
			controller.pause().stop().destroy();
		}
	}
}
