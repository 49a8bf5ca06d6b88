/*
 * Opens a dialog screen on Unity's request and reports the user's answer back to Unity. ShowAlert
 * saves the target object name in static state and starts MainActivity with the title and message;
 * SendMessageToUnity reads that saved name, so ShowAlert must run first.
 */
package com.fenvinix.rbsummer;

import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class ShowAlertMessage   {
	
	/**
	 * A later ShowAlert call overwrites this, redirecting any pending reply.
	 */
	private static String BackObject;
	private static Context mContext = null ;
	
	//顯示Android AlertDialog
	public static void ShowAlert(Context NowContext , String strTitle,
            String strMessage,String backObject) { 
		//取得目前的Context
		mContext = NowContext;
		// 保存Unity Object Name
		BackObject = backObject;
		System.out.println("ShowAlert");
		Intent intentAlert = new Intent(mContext, MainActivity.class);		
		//傳遞參數到另一個Activity
		intentAlert.putExtra("Title", strTitle );
        intentAlert.putExtra("Message", strMessage );  
        //顯示Android的AlertDialog
        mContext.startActivity(intentAlert);
	}//ShowAlert	
	
    //Call Back C# Method
    public static void SendMessageToUnity(String result){
    	//回傳訊息給指定的Unity Object並Call他的Method
    	System.out.println("SendMessageToUnity*****");
		// Calls alertDialogOnClick on that object, passing "OK" or "CANCEL" from MainActivity.
		UnityPlayer.UnitySendMessage(BackObject, "alertDialogOnClick", result);
    }

}
