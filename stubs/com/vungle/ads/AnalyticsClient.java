// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.AnalyticsClient: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads;

import android.util.Log;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    private static final String TAG = "Vungle";

    public static void c(VungleThreadPoolExecutor executor) {
        Log.d(TAG, "AnalyticsClient.c(" + String.valueOf(executor) + ")");
    }
}
