// Stand-in for the AppLovin SDK class com.applovin.impl.mediation.debugger.ui.testmode.a: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.util.Log;
import android.view.View;

public class a {
    private static final String TAG = "AppLovin SDK";

    public static void b(a screen, View view) {
        Log.d(TAG, "a.b(" + String.valueOf(screen) + ", " + String.valueOf(view) + ")");
    }
}
