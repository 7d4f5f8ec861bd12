// Stand-in for the Unity Ads / ironSource SDK class com.unity3d.services.ads.operation.load.LoadOperationState: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.unity3d.services.ads.operation.load;

import android.util.Log;

public class LoadOperationState {
    private static final String TAG = "Unity Ads";

    public static void a(LoadOperationState state) {
        Log.d(TAG, "LoadOperationState.a(" + String.valueOf(state) + ")");
    }
}
