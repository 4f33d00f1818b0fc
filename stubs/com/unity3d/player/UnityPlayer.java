package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: a message to the game is logged (tag UnityPlayer), not delivered.
 */
public class UnityPlayer {

	public static void UnitySendMessage(String receiver, String method, String message) {
		Log.d("UnityPlayer", receiver + "." + method + "(" + message + ")");
	}
}
