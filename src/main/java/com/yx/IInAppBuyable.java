/*
 * Callback contract through which FencHelper reports a purchased or canceled item index.
 */
package com.yx;

interface IInAppBuyable 
{
    public void onInAppItemPurchased(int itemID);
    public void onInAppItemCanceled(int itemID);
}
