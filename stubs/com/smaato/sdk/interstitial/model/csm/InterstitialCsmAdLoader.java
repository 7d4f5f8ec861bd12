// Stand-in for the Smaato SDK class com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.interstitial.model.csm;

import android.util.Log;

public class InterstitialCsmAdLoader {
    private static final String TAG = "Smaato SDK";

    public void loadAd() {
        Log.d(TAG, "InterstitialCsmAdLoader.loadAd()");
    }
}
