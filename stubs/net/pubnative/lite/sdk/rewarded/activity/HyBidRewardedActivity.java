// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.rewarded.activity;

import android.util.Log;

public class HyBidRewardedActivity {
    private static final String TAG = "PubNative HyBid SDK";

    public void closeButtonClicked() {
        Log.d(TAG, "HyBidRewardedActivity.closeButtonClicked()");
    }
}
