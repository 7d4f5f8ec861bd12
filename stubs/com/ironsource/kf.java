// Stand-in for the ironSource SDK class com.ironsource.kf: the SDK can't be had here.
// The app's ListenerAdapter asks it for the courier of an instance; the call is logged and
// answers a new courier.
package com.ironsource;

import android.util.Log;

public class kf {
    private static final String TAG = "ironSource SDK";

    public static v i(kf source, w instance) {
        Log.d(TAG, "kf.i(" + String.valueOf(source) + ", " + String.valueOf(instance) + ")");
        return new v();
    }
}
