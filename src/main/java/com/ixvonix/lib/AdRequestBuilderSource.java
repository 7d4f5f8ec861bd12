package com.ixvonix.lib;

import com.google.android.gms.ads.AdRequest;

/**
 * Hands an interstitial AdLoader (any type but 0) a fresh request builder to put the ad string on.
 */
public class AdRequestBuilderSource {
    public AdRequest.Builder newRequestBuilder() {
        return new AdRequest.Builder();
    }
}
