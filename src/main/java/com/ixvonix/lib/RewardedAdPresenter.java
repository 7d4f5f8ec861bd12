package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.ad.AdManager;

import java.lang.ref.WeakReference;

/**
 * Shows an ad place's rewarded video on the screen that prepared it. prepare remembers the screen
 * for the place and loads its video; show plays the loaded video there (the next one is loaded
 * when it closes). The format is the ad kind the place asks for (4: rewarded video, the one kind
 * AdManager serves).
 */
public final class RewardedAdPresenter {
    private RewardedAdPresenter() {}

    private static final java.util.HashMap<String, WeakReference<Activity>> screens = new java.util.HashMap<>();
    private static final java.util.HashMap<String, AdManager.Listener> listeners = new java.util.HashMap<>();

    /** The receiver of the place's next shown video (its reward and close), once; null for none. */
    public static void setListener(String location, AdManager.Listener listener) {
        synchronized (screens) {
            listeners.put(location, listener);
        }
    }

    /**
     * Remembers the screen and the listener that hears the place's next show, and plays the video
     * now when it is loaded (else a later show plays it to that listener).
     */
    public static boolean show(Activity activity, AdManager.Listener listener, String location) {
        synchronized (screens) {
            screens.put(location, new WeakReference<>(activity));
            listeners.put(location, listener);
        }
        return show(location, true, 4);
    }

    public static void prepare(Activity activity, String location, boolean reload, int format) {
        synchronized (screens) {
            screens.put(location, new WeakReference<>(activity));
        }
        AdManager.loadAd(AdManager.INSTANCE, activity, location, (AdManager.Listener) null);
    }

    /** Returns whether a video was shown. */
    public static boolean show(String location, boolean reload, int format) {
        Activity activity;
        AdManager.Listener listener;
        synchronized (screens) {
            WeakReference<Activity> ref = screens.get(location);
            activity = ref == null ? null : ref.get();
            listener = listeners.get(location);
        }
        if (activity == null || activity.isFinishing() || !AdManager.isAdReady(location)) {
            return false;
        }
        synchronized (screens) {
            listeners.remove(location);
        }
        // AdManager loads the place's next video once this one is closed, which is what reload asks.
        return AdManager.showAd(activity, location, null, listener);
    }
}
