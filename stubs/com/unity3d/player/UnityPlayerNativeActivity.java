/*
 * Stand-in for the Unity engine's UnityPlayerNativeActivity, which is not to be had. The real one
 * extends android.app.NativeActivity, which can't be created under Robolectric; this one extends the
 * stand-in UnityPlayerActivity, so Activity still stands three classes above
 * MyUnityPlayerNativeActivity.
 */
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity
{
}
