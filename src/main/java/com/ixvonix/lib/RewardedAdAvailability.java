package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

/** Whether a rewarded video for an ad place is loaded and can be shown now. */
public final class RewardedAdAvailability {
    private RewardedAdAvailability() {}

    public static boolean isReady(String location) {
        return AdManager.isAdReady(location);
    }
}
