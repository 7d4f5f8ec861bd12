/*
 * Keeps one rewarded ad and one weakly held host activity per placement in the shared maps of
 * RewardedAds, and both methods guard those maps with the lock of RewardedAds.loaded. load records
 * the host and starts the request, and its callback stores the ad and tells the placement's
 * listener. show then takes the ad out of the map, so a second show without a new load reports
 * "not loaded".
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Loads and shows a placement's rewarded video (Google Mobile Ads) for RewardedAds; what happens is
 * told to the placement's listener. The calls carry a lazy-load flag and the default mask of their
 * Kotlin form, which change nothing here.
 */
public final class RewardedVideoHelper {
    private RewardedVideoHelper() {
    }

    public static void load(FragmentActivity activity, String placement, boolean lazy, int defaults) {
        synchronized (RewardedAds.loaded) {
            // Held weakly so a finished activity can be collected; show then finds null and
            // reports failure.
            RewardedAds.hosts.put(placement, new WeakReference<>(activity));
        }
        RewardedAd.load(activity, placement, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                synchronized (RewardedAds.loaded) {
                    // A later load for the same placement replaces the earlier ad.
                    RewardedAds.loaded.put(placement, ad);
                }
                RewardedAds.Listener listener = RewardedAds.listener(placement);
                if (listener != null) {
                    listener.onAdLoaded(placement);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                RewardedAds.Listener listener = RewardedAds.listener(placement);
                if (listener != null) {
                    listener.onAdFailed(placement, String.valueOf(error));
                }
            }
        });
    }

    /** Shows the placement's loaded video once, over the activity that loaded it. */
    public static void show(String placement, boolean lazy, int defaults) {
        RewardedAd ad;
        Activity host;
        synchronized (RewardedAds.loaded) {
            // remove rather than get, so each loaded ad is shown at most once.
            ad = RewardedAds.loaded.remove(placement);
            WeakReference<Activity> ref = RewardedAds.hosts.get(placement);
            host = ref == null ? null : ref.get();
        }
        // Looked up once, so this show's callbacks reach the listener set at this moment.
        RewardedAds.Listener listener = RewardedAds.listener(placement);
        // A host collected since the load counts as not loaded, and the removed ad is dropped.
        if (ad == null || host == null) {
            if (listener != null) {
                listener.onAdFailed(placement, "not loaded");
            }
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
            }
        });
        ad.show(host, reward -> {
            if (listener != null) {
                listener.onRewarded(placement);
            }
        });
    }
}
