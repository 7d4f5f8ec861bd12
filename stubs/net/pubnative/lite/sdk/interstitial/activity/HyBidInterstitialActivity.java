// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.interstitial.activity;

import android.util.Log;

public class HyBidInterstitialActivity {
    private static final String TAG = "PubNative HyBid SDK";

    public void closeButtonClicked() {
        Log.d(TAG, "HyBidInterstitialActivity.closeButtonClicked()");
    }
}
