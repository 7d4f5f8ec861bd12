package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The rewarded videos loaded per placement ("unlock", ...) and the listener each placement reports
 * to; RewardedVideoHelper loads and shows them. No video is ready for a premium user.
 */
public final class RewardedAds {
    /** What a placement's video reports. */
    public interface Listener {
        void onAdLoaded(String placement);

        void onAdFailed(String placement, String error);

        void onRewarded(String placement);

        void onAdClosed(String placement);
    }

    static final Map<String, RewardedAd> loaded = new HashMap<>();
    static final Map<String, WeakReference<Activity>> hosts = new HashMap<>();
    static final Map<String, Listener> listeners = new HashMap<>();

    private RewardedAds() {
    }

    public static boolean isReady(String placement) {
        synchronized (loaded) {
            return !PaintingApplication.isPremiumUser && loaded.containsKey(placement);
        }
    }

    public static void setListener(Listener listener, String placement) {
        synchronized (loaded) {
            listeners.put(placement, listener);
        }
    }

    static Listener listener(String placement) {
        synchronized (loaded) {
            return listeners.get(placement);
        }
    }
}
