package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

/** Loads a placement's rewarded video ahead of its use (RewardedVideoHelper.load). */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload(FragmentActivity activity, String placement, boolean lazy, int defaults) {
        RewardedVideoHelper.load(activity, placement, lazy, defaults);
    }
}
