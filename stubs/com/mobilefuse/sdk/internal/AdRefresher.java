// Stand-in for the MobileFuse SDK class com.mobilefuse.sdk.internal.AdRefresher: the SDK can't be had here.
// The app's ListenerAdapter implements its Listener.
package com.mobilefuse.sdk.internal;

public class AdRefresher {
    /** Told when an ad refreshes; the app's ListenerAdapter implements it. */
    public interface Listener {
        void onAdRefresh();
    }
}
