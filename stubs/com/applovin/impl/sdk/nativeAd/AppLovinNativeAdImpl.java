// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl: the SDK can't be had here.
// The app's ListenerAdapter hands it a JSON array; the call is logged and passes the array
// through.
package com.applovin.impl.sdk.nativeAd;

import android.util.Log;
import org.json.JSONArray;

public class AppLovinNativeAdImpl {
    private static final String TAG = "AppLovin SDK";

    public static Object a(AppLovinNativeAdImpl ad, JSONArray assets) {
        Log.d(TAG, "AppLovinNativeAdImpl.a(" + String.valueOf(ad) + ", " + String.valueOf(assets) + ")");
        return assets;
    }
}
