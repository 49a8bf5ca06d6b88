/*
 * Launch step that starts the native Unity activity on Gingerbread or later and the plain one on
 * earlier versions, with no transition animation, and then finishes itself.
 */
package com.yx;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class MyUnityPlayerProxyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		String[] activities = { "com.yx.MyUnityPlayerActivity", "com.yx.MyUnityPlayerNativeActivity" };
		try 
		{
			boolean isGingerbreadOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD; 
		    Class<?> clazz = Class.forName(activities[isGingerbreadOrHigher ? 1 : 0]);
		    Intent intent = new Intent(this, clazz);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    startActivity(intent);
		}
		catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs even when the class lookup fails, so the proxy does not stay open.
			finish();  
		}
	}	
}
