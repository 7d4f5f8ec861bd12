// Stand-in for the Unity Ads / ironSource SDK class com.unity3d.services.ads.operation.show.ShowOperationState: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.unity3d.services.ads.operation.show;

import android.util.Log;

public class ShowOperationState {
    private static final String TAG = "Unity Ads";

    public static void c(ShowOperationState state) {
        Log.d(TAG, "ShowOperationState.c(" + String.valueOf(state) + ")");
    }
}
