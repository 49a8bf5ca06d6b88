/*
 * A Dialog built with the given theme, whose whole content is the view passed in.
 */
package com.yx;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MyDialog extends Dialog
{
	public MyDialog(Context context, int theme, View view)
	{
		super(context, theme);
		setContentView(view);
	}
}
