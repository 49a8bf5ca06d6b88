/*
 * Bridges Unity script calls to the SMS billing helper and sends purchase results back to Unity.
 * An initializeApp overload must run before any other call, because it sets the activity that
 * FencHelper's constructor reads and registers the single CTUnity instance as the purchase
 * callback. doBillingForUnity stores the Unity target object and method in static fields, and the
 * callbacks later use them to send "NNN|1" for a purchase or "NNN|2" for a cancel or failure.
 * Purchase flags are read and written through FencHelper by numeric item index.
 */
package com.yx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class CTUnity
    implements IInAppBuyable
{
    public static String gameObject; 
    public static String runtimeScriptMethod;//方法名
	private static CTUnity instance = null;
	public static CTUnity getInstance()
	{
		if(instance == null)
			instance = new CTUnity();
		return instance;
	}
    public static void initializeApp(Activity activity)
    {
    	FencHelper.activity = activity;
    	FencHelper fencHelper = FencHelper.getInstance();
    	fencHelper.iinAppBuyable = CTUnity.getInstance();
    }
    
    /**
     * The version and game ID arguments are not used, so this does the same as the one-argument
     * overload.
     */
    public static void initializeApp(Activity activity, String versionCode,  String versionName, String cmgameID)
    {
    	FencHelper.activity = activity;
    	FencHelper fencHelper = FencHelper.getInstance();
    	fencHelper.iinAppBuyable = CTUnity.getInstance();
    }
    public static void viewMoreGames(Context context)
    {
    }
    public static void doBillingForUnity(Context context, boolean soundEffectEnabled, boolean musicEnabled, String paycode, String gameObject, String runtimeScriptMethod)
    {
    	Log.v("biling","doBillingForUnity");
    	// Stored statically so the asynchronous purchase callbacks know where to send the result;
    	// a later call replaces the target for every pending result.
    	CTUnity.gameObject = gameObject;
    	CTUnity.runtimeScriptMethod = runtimeScriptMethod;
    	// paycode must be a decimal integer string, because it is the item index into FencHelper's
    	// tables; a non-numeric value throws NumberFormatException.
    	int code = Integer.parseInt(paycode);
    	Log.v("biling","billing"+paycode+"_"+code);
    	FencHelper.getInstance().buyItem(context, code);
    }
    
    public static void setActivateFlag(String paycode,boolean boolActiveFlag){
    	int code=Integer.parseInt(paycode);
    	
    	FencHelper.getInstance().setPurchased(code, boolActiveFlag);
    }
    
    public static boolean getActivateFlag(String paycode){
    	int code=Integer.parseInt(paycode);
    	return FencHelper.getInstance().isBought(code);
    }
    
    public static String getBillingResult(String result)
    {
        return "";
    }

    public void onInAppItemPurchased(int itemID)
    {
        try 
        {
            // The item index is zero-padded to three digits, so itemID 5 gives "005|1".
            String result = String.format("%03d", itemID) + "|1";
            UnityPlayer.UnitySendMessage(CTUnity.gameObject, CTUnity.runtimeScriptMethod, result);
        }
        catch(Exception e) 
        {
           e.printStackTrace();
        }
    }
    
    public void onInAppItemCanceled(int itemID)
    {
        try 
        {
        	//1 购买成功 2 购买取消
        	String result = String.format("%03d", itemID) + "|2";
			Log.v("biling","billing faild"+result);
            UnityPlayer.UnitySendMessage(CTUnity.gameObject, CTUnity.runtimeScriptMethod, result);
        }
        catch(Exception e) 
        {
           e.printStackTrace();
        }
    }
    
    public static void exit(Context context)
    {
    }
    
    public static void exitApp()
    {
    }

	public static boolean isMusicEnabled() 
	{
		return true;
	}

}
