package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.ad.AdManager;

/**
 * The coin bonus screen's double-reward video: once it is shown the loading view goes; its reward
 * doubles the bonus, which is credited once and flies in from the double button. A failed video
 * only takes the loading view away.
 */
public final class CoinBonusAdCallback extends AdManager.Listener {
    public final CoinBonusActivity activity;

    public CoinBonusAdCallback(CoinBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        activity.loadingAdView.setVisibility(View.GONE);
    }

    @Override
    public void onRewarded(int amount, String type) {
        if (activity.isRewardClaimed()) return;
        activity.setRewardClaimed(true);
        CoinBonusActivity.Companion.setTotalRewardCount(CoinBonusActivity.Companion.getTotalRewardCount() * 2);
        activity.saveDailyQuestProgress();
        activity.playCoinRewardAnimation(true);
    }

    @Override
    public void onAdFailed(String error) {
        activity.loadingAdView.setVisibility(View.GONE);
    }
}
