package com.ixvonix.lib;

/** Records the ad events of the task screens in the app's analytics ("Ad_" + event). */
public final class AdEventTracker {
    public static final AdEventTracker INSTANCE = new AdEventTracker();

    private AdEventTracker() {
    }

    public static void trackEvent(String event) {
        Analytics.Companion.logSimpleEvent("Ad_" + event);
    }

    /** A placement's ad was shown. */
    public static void trackShow(String placement) {
        Analytics.Companion.logSimpleEvent("Ad_" + placement + "_show");
    }
}
