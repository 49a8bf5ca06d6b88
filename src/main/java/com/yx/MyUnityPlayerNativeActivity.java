/*
 * Native Unity player activity that can skip one pause and the next resume when
 * setKeepRunning(true) is called first. It does this by setting mCalled by reflection on the class
 * three levels above the runtime class, and falls back to the normal superclass call if that
 * fails.
 */
package com.yx;

import android.util.Log;

import com.unity3d.player.UnityPlayerNativeActivity;

import java.lang.reflect.Field;

public class MyUnityPlayerNativeActivity extends UnityPlayerNativeActivity 
{ 
	private static boolean myKeepRunning = false; 
	
	public static void setKeepRunning(boolean value)
	{
		myKeepRunning = value;
	}
	
	@Override 
	protected void onPause() 
	{ 
		if(myKeepRunning)
		{
			try
			{
				// Mark the lifecycle call as handled without pausing the player
				Class<?> superClass = this.getClass().getSuperclass().getSuperclass().getSuperclass();
				Field privateField = superClass.getDeclaredField("mCalled");
	            privateField.setAccessible(true);
	            privateField.set(this, true); 
	            Log.v("MyUnityPlayerNativeActivity", "Value of mCalled: " + privateField.get(this));
			}
			catch(Exception e)
			{
				super.onPause();
			}
	       
		}
		else
		{
			super.onPause(); 
		}
	}
	 
	@Override 
	protected void onResume() 
	{ 
		if(myKeepRunning)
		{
			try
			{
				// If this instance is a further subclass, the level shifts and getDeclaredField
				// throws, which leads to a real super.onResume.
				Class<?> superClass = this.getClass().getSuperclass().getSuperclass().getSuperclass();
				Field privateField = superClass.getDeclaredField("mCalled");
	            privateField.setAccessible(true);
	            privateField.set(this, true); 
	            Log.v("MyUnityPlayerNativeActivity", "Value of mCalled: " + privateField.get(this));
			}
			catch(Exception e)
			{
				super.onResume();
			}
		}
		else 
		{ 
			super.onResume(); 
		} 
		// Reset after every resume, so the skip covers a single pause and resume.
		myKeepRunning = false;
	}
}
