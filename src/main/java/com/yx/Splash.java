/*
 * Shows the asset yxsplash.png centered on a white screen, then opens the activity whose class
 * name is in the g_class_name string resource. A background thread waits about two seconds in 100
 * ms steps, or less if _active turns false, and then starts the next activity from the UI thread.
 * A touch-down while _active starts it at once. The touch path clears _active, and the timer path
 * skips launching if the activity is already finishing.
 */
package com.yx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class Splash extends Activity {

	Splash mInstance;
	/**
	 * Set to false by a touch or when the timer ends; both the background thread and the touch
	 * handler read it.
	 */
	protected boolean _active = true;
	/**
	 * Total wait in milliseconds; with 100 ms steps this is 20 sleeps.
	 */
	protected int _splashTime = 2000;

	@Override
	public void onCreate(Bundle icicle) {
		mInstance = this;

		super.onCreate(icicle);

		int orientation = getResources().getConfiguration().orientation;

		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {

			// For any other orientation value, the current request is reapplied unchanged.
			setRequestedOrientation(getRequestedOrientation());
		}

		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(param);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);

		Bitmap bitmap = null;
		AssetManager am = this.getAssets();
	
		try {
			InputStream is = am.open("yxsplash.png");
			// If opening the asset fails, bitmap stays null and the image view shows nothing.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ImageView splashImage = new ImageView(this);
		splashImage.setImageBitmap(bitmap);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		splashImage.setLayoutParams(layoutParams);
		layout.addView(splashImage);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					while (_active && (waited < _splashTime)) {
						sleep(100);
						// Time only counts while _active is true, so once a touch clears it, the
						// loop exits at its next check.
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {

				} finally 
				{
					_active = false;
					runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							// After a touch has launched the next activity and called finish, this
							// check prevents a second launch.
							if (isFinishing())
								return;
							int classNameID = getResources().getIdentifier("g_class_name", "string", getPackageName());
							
							String className = getResources().getString(classNameID);
						
							Class c = null;
							if (className != null){
								try {
									
									c = Class.forName(className);
									
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
							}
							Intent intent = new Intent();
							intent.setClass(mInstance, c);
							mInstance.startActivity(intent);
							mInstance.finish();
						}
					});
				}
			}
		};
		splashThread.start();

	}

	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN && _active) {
			int classNameID = getResources().getIdentifier("g_class_name", "string", getPackageName());
			
			String className = getResources().getString(classNameID);
			
			Class c = null;
			if (className != null){
				try {
					
					c = Class.forName(className);
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			Intent intent = new Intent();
			intent.setClass(mInstance, c);
			mInstance.startActivity(intent);
			mInstance.finish();
			_active = false;
		}

		// Always reports the event as consumed, so no touch reaches the views.
		return true;
	}

}
