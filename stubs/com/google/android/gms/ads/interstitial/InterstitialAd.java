// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): a load
// succeeds while the device has a network connection, else fails with the network error (the
// callback hears either on the main thread); showing it reports, on the main thread, the ad shown
// and counted and then closed. Nothing is drawn.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        Log.d(TAG, "load " + adUnitId);
        final LoadAdError error = LoadAdError.whenOffline(context);
        if (error != null) {
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(error));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Log.d(TAG, "show " + adUnitId);
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
