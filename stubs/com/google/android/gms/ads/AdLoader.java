// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served here): a native ad
// load for an ad unit succeeds while the device has a network connection (the listener gets the ad
// on the main thread), else fails with the network error, which is logged and told to the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static final String TAG = "AdLoader";
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener listener;
    private final AdListener adListener;

    private AdLoader(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener listener, AdListener adListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "load native " + adUnitId);
        LoadAdError error = LoadAdError.whenOffline(context);
        if (error != null) {
            Log.d(TAG, "native " + adUnitId + " failed to load: " + error);
            if (adListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(error));
            }
        } else if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd() {
                @Override
                public void destroy() {
                    Log.d(TAG, "destroy native " + adUnitId);
                }
            }));
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, adUnitId, listener, adListener);
        }
    }
}
