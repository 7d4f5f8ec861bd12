package com.ixvonix.lib;

import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norsalix.art.PaintingApplication;

/**
 * The ad a locked task plays before it opens (an interstitial of AD_UNIT): none for premium
 * players, none while the screen using it is inactive, and at most one per AD_INTERVAL_MS.
 */
public final class UnlockAdManager {
    /** Told once the unlock ad has ended; shown is false when none could be played. */
    public interface Listener {
        void onAdFinished(boolean shown);
    }

    public static final String AD_UNIT = "unlock_interstitial";
    public static final long AD_INTERVAL_MS = 60_000L;

    /** Set while the screen using the manager is resumed. */
    public boolean active = true;

    private long lastShownAt = -1L;
    private Listener pending;

    /** Whether a task must play the unlock ad now; checkActive also asks the screen to be active. */
    public boolean shouldShowAd(boolean checkActive) {
        if (PaintingApplication.isPremiumUser || (checkActive && !active)) {
            return false;
        }
        return lastShownAt < 0 || SystemClock.elapsedRealtime() - lastShownAt >= AD_INTERVAL_MS;
    }

    /** Loads and plays the unlock ad over activity; listener hears when it has ended. */
    public void showAd(FragmentActivity activity, Listener listener) {
        pending = listener;
        InterstitialAd.load(activity, AD_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (pending != listener || activity.isFinishing()) {
                    finish(listener, false);
                    return;
                }
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        lastShownAt = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish(listener, true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        finish(listener, false);
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                finish(listener, false);
            }
        });
    }

    private void finish(Listener listener, boolean shown) {
        if (pending == listener) {
            pending = null;
            listener.onAdFinished(shown);
        }
    }

    /** Drops the ad being waited for: its end is no longer told. */
    public void destroy() {
        pending = null;
    }
}
