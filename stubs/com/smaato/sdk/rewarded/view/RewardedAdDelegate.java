// Stand-in for the Smaato SDK class com.smaato.sdk.rewarded.view.RewardedAdDelegate: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.rewarded.view;

import android.util.Log;

public class RewardedAdDelegate {
    private static final String TAG = "Smaato SDK";

    public static void p(RewardedAdDelegate delegate) {
        Log.d(TAG, "RewardedAdDelegate.p(" + String.valueOf(delegate) + ")");
    }
}
