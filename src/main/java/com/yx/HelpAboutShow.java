/*
 * Shows help or about text in a custom dialog whose title, body text and layout are all looked up
 * by resource name at run time. showHelp and showAbout switch to the UI thread, read a title and a
 * body string, and pass them to showDialog. showDialog inflates the y_dlg layout into a MyDialog
 * with the MyDialog style. The body scrolls inside its text view, and the OK button only dismisses
 * the dialog.
 */
package com.yx;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpAboutShow 
{
	
	/**
	 * context must be an Activity, because it is cast for runOnUiThread.
	 */
	public static void showHelp(final Context context)
	{
		((Activity) context).runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				int helpID = context.getResources().getIdentifier("y_help", "string", context.getPackageName());
				int helpTitleID = context.getResources().getIdentifier("y_help_title", "string", context.getPackageName());
				String help = context.getResources().getString(helpID);
				String title = context.getResources().getString(helpTitleID);
				showDialog(context,title,help);
			}
		});
	}
	
	public static void showAbout(final Context context)
	{
		((Activity) context).runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				int aboutID = context.getResources().getIdentifier("y_about", "string", context.getPackageName());
				int aboutTitleID = context.getResources().getIdentifier("y_about_title", "string", context.getPackageName());
				String about = context.getResources().getString(aboutID);
				String title = context.getResources().getString(aboutTitleID);
				showDialog(context,title,about);
			}
		});
	}
	
	/**
	 * Must run on the UI thread, which showHelp and showAbout ensure.
	 */
	public static void showDialog(final Context context,String title,String text)
	{
		int themeID = context.getResources().getIdentifier("MyDialog", "style", context.getPackageName());
		int dialogLayoutID = context.getResources().getIdentifier("y_dlg", "layout", context.getPackageName());
		int buttonID = context.getResources().getIdentifier("dialog_button_ok", "id", context.getPackageName());
		int dialogTextID = context.getResources().getIdentifier("y_dialog_text", "id", context.getPackageName());
		int dialogTitleID = context.getResources().getIdentifier("y_dialog_title", "id", context.getPackageName());
		
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View view = inflater.inflate(dialogLayoutID, null);
		
		final MyDialog dialog = new MyDialog(context, themeID, view);
		// The views are filled in after show; they belong to the inflated view that the dialog
		// holds, so the changes still appear.
		dialog.show();
		
		TextView titleV = view.findViewById(dialogTitleID);
		titleV.setText(title);
		
		TextView tv = view.findViewById(dialogTextID);
		// Lets long text scroll within the text view instead of growing the dialog.
		tv.setMovementMethod(new ScrollingMovementMethod());
		tv.setText(text);
		
		Button button = view.findViewById(buttonID);
		button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
	}
}
