package com.ixvonix.lib;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request a rewarded AdLoader (type 0) loads with, carrying the placement's ad string.
 */
public class AdRequestFactory {
    public AdRequest createRequest(String adString) {
        return new AdRequest.Builder().setAdString(adString).build();
    }
}
