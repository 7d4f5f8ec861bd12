// Stand-in for the Smaato SDK class com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.mvvm.repository;

import android.util.Log;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    private static final String TAG = "Smaato SDK";

    public static void n(Consumer<?> consumer) {
        Log.d(TAG, "SmaatoSdkRepository.n(" + String.valueOf(consumer) + ")");
    }
}
