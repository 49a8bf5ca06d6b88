/*
 * Checks the exit alert that ShowAlertMessage.ShowAlert raises for a game object. From the Unity
 * player it starts MainActivity, which shows an AlertDialog with the given title and message. Each
 * way of answering must send one message to that game object's alertDialogOnClick and finish
 * MainActivity.
 */
package com.fenvinix.rbsummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.yx.MyUnityPlayerNativeActivity;
import com.yx.StartTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShowAlertMessageTest
{
	/**
	 * MainActivity from the latest showAlert call. assertAnswered checks whether this activity is
	 * finishing, so a second showAlert in one test replaces it.
	 */
	private Activity alert;

	@Test
	public void okAnswersTheGameObjectAndFinishes()
	{
		AlertDialog dialog = showAlert();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("退出游戏？", shadowOf(dialog).getMessage().toString());
		// The test expects the OK answer on the neutral button, not the positive one.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertAnswered("Menu.alertDialogOnClick(OK)");
	}

	@Test
	public void cancelAndBackAnswerCancelAndFinish()
	{
		showAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertAnswered("Menu.alertDialogOnClick(CANCEL)");
		// A fresh player and alert, since the first MainActivity is already finishing.
		AlertDialog dialog = showAlert();
		// Both press and release are sent because a Dialog acts on the back key only when it is
		// released after a tracked press.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertAnswered("Menu.alertDialogOnClick(CANCEL)");
	}

	private AlertDialog showAlert()
	{
		Activity player = Robolectric.buildActivity(MyUnityPlayerNativeActivity.class).setup().get();
		ShowAlertMessage.ShowAlert(player, "退出", "退出游戏？", "Menu");
		// Builds MainActivity from the intent that ShowAlert started, just as the system would
		// launch it.
		alert = Robolectric.buildActivity(MainActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
		// Runs work posted to the main looper, so the dialog is showing before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// Clears the log, so the answer is the only thing assertAnswered can find in it.
		ShadowLog.clear();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void assertAnswered(String message)
	{
		// Idles first, so a reply the click posted to the looper is already logged. The list must
		// hold exactly that one message.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(message), StartTest.unityLog());
		assertTrue(alert.isFinishing());
	}
}
