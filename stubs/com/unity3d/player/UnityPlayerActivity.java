/*
 * Stand-in for the Unity engine's UnityPlayerActivity, which is not to be had: the player's pause
 * and resume show in the log, under the tag "UnityPlayer".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onPause()
	{
		super.onPause();
		Log.i("UnityPlayer", "pause");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.i("UnityPlayer", "resume");
	}
}
