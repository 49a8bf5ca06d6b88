package com.yx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the launcher's part and the Unity game scripts' part, and prints what the app does.
 * Run with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
	@Test
	public void play() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
		System.out.println("Started " + activity.getClass().getName());
		while(!activity.isFinishing())
			StartTest.idleAfter(100);
		for(int i = 0; i < 2; i++)
		{
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("Started " + activity.getClass().getName());
		}

		CTUnity.initializeApp(activity, "1", "1.0", "000000");
		System.out.println("Item 1 bought: " + CTUnity.getActivateFlag("1"));
		CTUnity.doBillingForUnity(activity, true, true, "1", "Shop", "onBilling");
		CTUnity.doBillingForUnity(activity, true, true, "9", "Shop", "onBilling");
		System.out.println("Unity player log: " + StartTest.unityLog());
	}
}
