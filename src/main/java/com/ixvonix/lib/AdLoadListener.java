package com.ixvonix.lib;

/**
 * Told how an AdLoader's load ended: the loaded ad, or the failure's message.
 */
public interface AdLoadListener {
    void onAdLoaded(Object ad);

    void onAdFailed(String error);
}
