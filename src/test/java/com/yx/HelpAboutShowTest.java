/*
 * Checks that showHelp and showAbout each open a dialog with the expected title and text. It also
 * checks that the dialog's OK button closes it.
 */
package com.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpAboutShowTest
{
	@Test
	public void helpAndAboutShowTheirTextsUntilOk()
	{
		Activity player = Robolectric.buildActivity(MyUnityPlayerNativeActivity.class).setup().get();
		HelpAboutShow.showHelp(player);
		assertShownUntilOk(player, "帮助", "触摸屏幕开始游戏。");
		HelpAboutShow.showAbout(player);
		assertShownUntilOk(player, "关于", "版本 1.0");
	}

	private static void assertShownUntilOk(Activity player, String title, String text)
	{
		// The dialog opened last belongs to the call just made, since the one before was closed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, ((TextView) dialog.findViewById(id(player, "y_dialog_title"))).getText().toString());
		assertEquals(text, ((TextView) dialog.findViewById(id(player, "y_dialog_text"))).getText().toString());
		// The close must come from the OK view, which has the id dialog_button_ok.
		dialog.findViewById(id(player, "dialog_button_ok")).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Looks up a view id by its resource name in the app's package. The result is 0 when no id has
	 * that name. GameExample reuses this method.
	 */
	static int id(Activity player, String name)
	{
		return player.getResources().getIdentifier(name, "id", player.getPackageName());
	}
}
