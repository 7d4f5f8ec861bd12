package com.norsalix.art.activity;

import com.ixvonix.lib.RewardHintManager;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;

/**
 * The painting screen's hint video behind the loading dialog: the dialog waits for the hint ad;
 * when the player asks to watch it, it plays and grants the periodical hint count once; diamonds
 * spent in the dialog, or removing ads, grant the hints at once.
 */
public final class HintRewardListener implements RewardLoadingDialog.RewardLoadingListener {
    public final PaintingTaskActivity activity;

    public HintRewardListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAdAvailable(boolean isAdditional) {
        return activity.isHintRewardAdLoaded();
    }

    @Override
    public boolean isAdLoaded() {
        return activity.isHintRewardAdLoaded();
    }

    @Override
    public void preloadAd(boolean isAdditional) {
        activity.getInterstitialAdHelper().request(activity, null);
    }

    @Override
    public void onAdRewarded(boolean isAdditional) {
        PaintingTaskActivity.showInterstitialAd(activity, RewardHintManager.periodicalHintDays);
    }

    @Override
    public void onAdClosed() {
        // The hint ad's own listener grants the reward when it plays; closing needs nothing more.
    }

    @Override
    public void onLoadingStarted() {
        // The painting screen shows nothing more while the dialog waits.
    }

    @Override
    public void onLoadingFinished() {
        PaintingTaskActivity.postDelayedAction(activity, RewardHintManager.periodicalHintDays);
    }

    @Override
    public void onRemoveAdPurchased() {
        PaintingTaskActivity.postDelayedAction(activity, RewardHintManager.periodicalHintDays);
    }
}
