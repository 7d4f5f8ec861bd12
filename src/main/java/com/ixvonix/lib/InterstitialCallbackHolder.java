package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * An interstitial AdLoader's load callback: the loaded ad becomes the loader's result, then the
 * current load listener (set by AdLoader.load) hears it loaded or failed.
 */
public class InterstitialCallbackHolder extends InterstitialAdLoadCallback {
    public final AdLoader loader;
    public AdLoadListener loadListener;

    public InterstitialCallbackHolder(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        loader.setResult(ad);
        if (loadListener != null) {
            loadListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        loader.setResult(null);
        if (loadListener != null) {
            loadListener.onAdFailed(error.getMessage());
        }
    }
}
