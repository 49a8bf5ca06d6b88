/*
 * Stand-in for the Unity engine's UnityPlayer, which is not to be had: UnitySendMessage shows what
 * the game's scripts would receive in the log, under the tag "UnityPlayer".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
	}
}
