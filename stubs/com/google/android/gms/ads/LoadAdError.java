// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here): why an ad
// could not load. With the stand-in a load fails only while the device has no network connection
// (the SDK's network error, code 2).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The network error while the device has no network connection; null while it has one. */
    public static LoadAdError whenOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new LoadAdError(2, "Network Error", "com.google.android.gms.ads");
    }
}
