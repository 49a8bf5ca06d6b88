/*
 * Tests the launch path. The application must load the native billing library, and the splash must
 * start the proxy once, either after its wait or on a touch. The proxy must start the native
 * player without animation and finish. setKeepRunning must skip one pause and one resume of the
 * player. Other tests reuse idleAfter and unityLog from here.
 */
package com.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void applicationLoadsTheBillingLibrary() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// The process's memory map lists every shared library loaded into it, so the library name
		// shows up there once it has been loaded.
		assertTrue(Files.readString(Paths.get("/proc/self/maps")).contains("libmegjb.so"));
	}

	@Test
	public void splashStartsTheProxyOnceWhenItsWaitRunsOut() throws Exception
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		long start = System.currentTimeMillis();
		// Polls for up to 5 s of real time until the splash has started something.
		while(shadow.peekNextStartedActivity() == null && System.currentTimeMillis() - start < 5000)
			idleAfter(50);
		// The start must not come earlier than 1900 ms.
		assertTrue(System.currentTimeMillis() - start >= 1900);
		assertStartedOnce(splash, MyUnityPlayerProxyActivity.class);
	}

	@Test
	public void aTouchOnTheSplashStartsTheProxyOnce() throws Exception
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A second touch must not start a second activity.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertStartedOnce(splash, MyUnityPlayerProxyActivity.class);
	}

	@Test
	public void proxyStartsTheNativePlayerWithNoAnimation()
	{
		Activity proxy = Robolectric.buildActivity(MyUnityPlayerProxyActivity.class).setup().get();
		Intent intent = shadowOf(proxy).getNextStartedActivity();
		assertEquals(MyUnityPlayerNativeActivity.class.getName(), intent.getComponent().getClassName());
		// Masks out the other flags, so only the no-animation flag is compared.
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
		assertTrue(proxy.isFinishing());
	}

	@Test
	public void keepRunningSkipsThePlayersPauseAndResumeOnce()
	{
		ActivityController<?> player = Robolectric.buildActivity(MyUnityPlayerActivity.class).setup();
		MyUnityPlayerActivity.setKeepRunning(true);
		assertKeepsRunningOnce(player);
		player = Robolectric.buildActivity(MyUnityPlayerNativeActivity.class).setup();
		MyUnityPlayerNativeActivity.setKeepRunning(true);
		assertKeepsRunningOnce(player);
	}

	private static void assertKeepsRunningOnce(ActivityController<?> player)
	{
		ShadowLog.clear();
		// The first pause and resume after setKeepRunning(true) must log nothing.
		player.pause().resume();
		assertEquals(List.of(), unityLog());
		player.pause().resume();
		// The second pair logs both events, so the flag covers only one pause and resume.
		assertEquals(List.of("pause", "resume"), unityLog());
	}

	private static void assertStartedOnce(Activity from, Class<?> next) throws Exception
	{
		// getNextStartedActivity removes the intent it returns, so the later null check sees only
		// starts made after this one.
		assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
		// Waits 400 ms and idles, so a late or delayed second start would show up.
		idleAfter(400);
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	static void idleAfter(long millis) throws InterruptedException
	{
		// The sleep lets real time pass, which idle alone does not do. idle then runs every task
		// due on the main looper.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the stand-in Unity player logged: messages to the game's scripts, pauses and resumes. */
	public static List<String> unityLog()
	{
		// Returns, in order, the message of each entry logged under the tag UnityPlayer since the
		// last ShadowLog.clear.
		List<String> messages = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer"))
			messages.add(item.msg);
		return messages;
	}
}
