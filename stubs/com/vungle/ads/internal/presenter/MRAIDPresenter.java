// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.internal.presenter.MRAIDPresenter: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads.internal.presenter;

import android.util.Log;

public class MRAIDPresenter {
    private static final String TAG = "Vungle";

    public static void f(MRAIDPresenter presenter) {
        Log.d(TAG, "MRAIDPresenter.f(" + String.valueOf(presenter) + ")");
    }
}
