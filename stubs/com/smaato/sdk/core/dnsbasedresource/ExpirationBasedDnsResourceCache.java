// Stand-in for the Smaato SDK class com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.dnsbasedresource;

import android.util.Log;

public class ExpirationBasedDnsResourceCache {
    private static final String TAG = "Smaato SDK";

    public static void b(ExpirationBasedDnsResourceCache cache) {
        Log.d(TAG, "ExpirationBasedDnsResourceCache.b(" + String.valueOf(cache) + ")");
    }
}
