// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served here): a load
// succeeds while the device has a network connection, else fails with the network error (the
// callback hears either on the main thread); showing it reports, on the main thread, the ad shown
// and counted, the reward earned (one "Reward") and the ad closed, so the app's reward paths run.
// Nothing is drawn.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final String TAG = "RewardedAd";
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "Reward";
        }
    };

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback loadCallback) {
        Log.d(TAG, "load " + adUnitId);
        final LoadAdError error = LoadAdError.whenOffline(context);
        if (error != null) {
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(error));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        Log.d(TAG, "show " + adUnitId);
        final FullScreenContentCallback callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            rewardListener.onUserEarnedReward(REWARD);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
