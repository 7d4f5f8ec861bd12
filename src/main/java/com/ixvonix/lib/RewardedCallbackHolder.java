package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * A rewarded AdLoader's load callback: the loaded ad becomes the loader's result, then the current
 * load listener (set by AdLoader.load) hears it loaded or failed.
 */
public class RewardedCallbackHolder extends RewardedAdLoadCallback {
    public final AdLoader loader;
    public AdLoadListener loadListener;

    public RewardedCallbackHolder(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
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
