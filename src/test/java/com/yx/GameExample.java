/*
 * Walks the whole app as a demo run: it prints what happens instead of asserting it. It follows
 * the splash into the player, buys two items, opens the help and about dialogs, and answers the
 * exit alert with OK.
 */
package com.yx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvinix.rbsummer.MainActivity;
import com.fenvinix.rbsummer.ShowAlertMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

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
		// The splash's wait passes in real time, so this polls every 100 ms until the splash
		// finishes.
		while(!activity.isFinishing())
			StartTest.idleAfter(100);
		// Two hops, from the splash to the proxy and from the proxy to the native player. Each
		// builds the class that the previous activity's started intent names, using that intent.
		for(int i = 0; i < 2; i++)
		{
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("Started " + activity.getClass().getName());
		}

		// activity is now the native player, and billing is set up from it.
		CTUnity.initializeApp(activity, "1", "1.0", "000000");
		System.out.println("Item 1 bought: " + CTUnity.getActivateFlag("1"));
		// SMS answers with its default, so these purchases come back unpaid.
		CTUnity.doBillingForUnity(activity, true, true, "1", "Shop", "onBilling");
		CTUnity.doBillingForUnity(activity, true, true, "9", "Shop", "onBilling");
		System.out.println("Unity player log: " + StartTest.unityLog());

		HelpAboutShow.showHelp(activity);
		printDialog(activity);
		HelpAboutShow.showAbout(activity);
		printDialog(activity);

		// Clears the log, so the last line prints only the reply to the alert.
		ShadowLog.clear();
		ShowAlertMessage.ShowAlert(activity, "退出", "退出游戏？", "Menu");
		Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("Alert: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
		// The neutral button is the alert's OK.
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Pressed 確定, Unity got: " + StartTest.unityLog());
	}

	private static void printDialog(Activity activity)
	{
		// Prints the title and text of the dialog shown last, then dismisses it so only the next
		// dialog is open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		String title = ((TextView) dialog.findViewById(HelpAboutShowTest.id(activity, "y_dialog_title"))).getText().toString();
		String text = ((TextView) dialog.findViewById(HelpAboutShowTest.id(activity, "y_dialog_text"))).getText().toString();
		System.out.println("Dialog: " + title + " / " + text);
		dialog.dismiss();
	}
}
