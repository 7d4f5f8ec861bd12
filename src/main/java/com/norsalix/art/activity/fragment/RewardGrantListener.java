/*
 * Grants a fixed star reward when a shown reward ad closes after the user earned it.
 * onUserEarnedReward only sets a flag, ignoring the amount and type it is given. onAdClosed checks
 * the flag, resets it, adds 300 stars to the shared constellation info, notifies the fragment's
 * optional listener and dismisses the fragment. Closing without the earned callback leaves the
 * stars untouched and the fragment open.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.model.ConstellationInfo;

import org.jetbrains.annotations.Nullable;

public final class RewardGrantListener extends AdManager.AdCallback {
    public final RewardFragment fragment;
    public boolean rewarded;

    public RewardGrantListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(int rewardAmount, @Nullable String rewardType) {
        this.rewarded = true;
    }

    @Override
    public final void onAdClosed() {
        if (this.rewarded) {
            // The flag is cleared first, so a second close call on the same listener grants
            // nothing.
            this.rewarded = false;
            ConstellationInfo constellationInfo = ConstellationInfo.Companion.getConstellationInfo();
            constellationInfo.addStar(300);
            RewardFragment.OnRewardListener rewardListener = this.fragment.rewardListener;
            if (rewardListener != null) {
                rewardListener.onReward();
            }

            // dismissAllowingStateLoss does not throw when the fragment's state has already been
            // saved.
            this.fragment.dismissAllowingStateLoss();
        }

    }
}
