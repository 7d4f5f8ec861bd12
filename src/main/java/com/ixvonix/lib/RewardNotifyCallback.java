package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HintsStoreActivity;

/**
 * Runs when a reward notification has played, for several screens; the action number picks the
 * screen. 1: the hints store hides its notification.
 */
public final class RewardNotifyCallback implements Runnable {
    private final Object target;
    private final int action;

    public RewardNotifyCallback(HintsStoreActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            HintsStoreActivity activity = (HintsStoreActivity) target;
            if (activity.rewardNotifyView != null) {
                activity.rewardNotifyView.setVisibility(View.GONE);
            }
        }
    }
}
