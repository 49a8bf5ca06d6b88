/*
 * Runs SMS payments for a set of items and keeps purchase flags in the default shared preferences.
 * The singleton's constructor reads the item count, then reads each index's id, name, description
 * and success strings from resources named yx_item_<i>_..., so the static activity must be set
 * first. buyItem passes one index's strings to SMS.checkFee with this object as listener. The SMS
 * callbacks map the fee name back to an index, record a success as "bought<index>", and forward
 * the outcome to iinAppBuyable.
 */
package com.yx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class FencHelper implements SMSListener 
{
	private static FencHelper instance = null;
	public static FencHelper getInstance()
	{
		if(instance == null)
			instance = new FencHelper();
		return instance;
	}
	
	public static Activity activity;
	public IInAppBuyable iinAppBuyable;
	public SparseArray<String> itemIDs ;
	public SparseArray<String>	itemNames ;
	public SparseArray<String>	itemDecs;
	public SparseArray<String>	itemSuccess ;
	/**
	 * Set by startUnlock just before it buys item 0; any SMS outcome for item 0 clears it.
	 */
	public boolean isUnlocking;

	protected FencHelper()
	{
		itemIDs = new SparseArray<String>();
		itemNames = new SparseArray<String>();
		itemDecs = new SparseArray<String>();
		itemSuccess = new SparseArray<String>();
		
		// The item count comes from a string resource and is parsed as an integer; a missing
		// resource or non-numeric text throws here.
		int cntID = activity.getResources().getIdentifier("yx_item_cnt", "string", activity.getPackageName());
		String cntStr = activity.getResources().getString(cntID);
		int cnt = Integer.parseInt(cntStr);
		for(int i = 0; i < cnt; i++)
		{
			String itemBase = "yx_item_"+i;
			int itemIDID = activity.getResources().getIdentifier(itemBase+"_id", "string", activity.getPackageName());
			int itemNameID = activity.getResources().getIdentifier(itemBase+"_name", "string", activity.getPackageName());
			int itemDesID = activity.getResources().getIdentifier(itemBase+"_des", "string", activity.getPackageName());
			int itemSuccessID = activity.getResources().getIdentifier(itemBase+"_suc", "string", activity.getPackageName());
			
			itemIDs.put(i, activity.getResources().getString(itemIDID));
			itemNames.put(i, activity.getResources().getString(itemNameID));
			itemDecs.put(i, activity.getResources().getString(itemDesID));
			itemSuccess.put(i, activity.getResources().getString(itemSuccessID));
		}
		
		isUnlocking = false;
	}
	
	/**
	 * Returns the index whose stored name matches the SMS fee name, ignoring case, or -1 if none
	 * of indexes 0 to 3 matches; when names repeat, the first match wins.
	 */
	protected int getItemIDForName(String name)
	{
		for(int i = 0; i < 4; i++)
		{
			String itemName = itemNames.get(i);
			if(itemName.equalsIgnoreCase(name))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public void startUnlock(final Context context,long delayMillis) 
	{
		// The Handler binds to the calling thread's looper, so startUnlock must be called on a
		// thread that has one, such as the UI thread.
		Handler handler = new Handler();
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				isUnlocking = true;
				buyItem(context,0);
			}
		};
		handler.postDelayed(runnable, delayMillis);
	}
	
	public void buyItem(Context context,int id)
	{
		// An index with no configured id is ignored and produces no callback; context must be an
		// Activity or the cast throws.
		String idStr =  itemIDs.get(id);
		if(idStr != null)
		{
			SMS.checkFee(itemNames.get(id), (Activity)context, this, 
					idStr, itemDecs.get(id), itemSuccess.get(id), false);
		}
	}

	
	@Override
	public void smsCancel(String feeName,int code) 
	{
		int identifier = getItemIDForName(feeName);
		if(identifier >= 0)
		{
			if(identifier == 0)
				isUnlocking = false;
			
			iinAppBuyable.onInAppItemCanceled(identifier);
		}
	}

	@Override
	public void smsFail(String feeName,int code) 
	{
		int identifier = getItemIDForName(feeName);
		if(identifier >= 0)
		{
			if(identifier == 0)
				isUnlocking = false;
			
			iinAppBuyable.onInAppItemCanceled(identifier);
		}
	}

	@Override
	public void smsOK(String feeName) 
	{
		// Success is saved before the listener is notified, so isBought already returns true
		// inside the callback.
		int identifier = getItemIDForName(feeName);
		if(identifier >= 0)
		{
			if(identifier == 0)
				isUnlocking = false;
			
			onItemPurchased(identifier);
			iinAppBuyable.onInAppItemPurchased(identifier);
		}
	}
	
	public void onItemPurchased(int id)
	{
		// Keys are "bought" plus the index, so item 2 is stored as "bought2"; commit writes
		// synchronously.
		SharedPreferences prefs =	PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bought"+id, true);
		editor.commit();
	}
	public void setPurchased(int itemId, boolean boolFlag)
	{
		SharedPreferences prefs =	PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bought"+itemId, boolFlag);
		editor.commit();
	}
	
	public boolean isBought(int itemId)
	{
		SharedPreferences prefs =	PreferenceManager.getDefaultSharedPreferences(activity);
		// Items that were never recorded read as not bought.
		return prefs.getBoolean("bought"+itemId, false);
	}
}
