// Stand-in for the Unity Ads / ironSource SDK class com.unity3d.ironsourceads.interstitial.InterstitialAdLoader: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.unity3d.ironsourceads.interstitial;

import android.util.Log;

public class InterstitialAdLoader {
    private static final String TAG = "Unity Ads";

    public static void b(com.ironsource.bi loader) {
        Log.d(TAG, "InterstitialAdLoader.b(" + String.valueOf(loader) + ")");
    }
}
