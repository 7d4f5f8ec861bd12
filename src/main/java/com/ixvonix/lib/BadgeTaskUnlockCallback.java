package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The unlock ad of a locked badge-event task (ClickDispatchListener 4): once loaded it is shown;
 * its reward records the task as unlocked by an ad, and closing after the reward opens the task.
 * A failed load shows the unlock-failed toast. The loading view goes away either way.
 */
public final class BadgeTaskUnlockCallback extends RewardedAdHelper.AdListener {
    public final BadgeEventActivity activity;
    public final PaintingTaskBrief task;
    /** Set by the reward, so closing the ad opens the task only once it was earned. */
    public boolean rewarded;

    public BadgeTaskUnlockCallback(BadgeEventActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.pageController.showAd(activity, this);
    }

    @Override
    public void onAdFailed(String error) {
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, ToastHelper.DEFAULT_FLAG).show();
        BadgeEventActivity.hideLoading(activity);
    }

    @Override
    public void onAdReward(int amount, String type) {
        rewarded = true;
        TaskUnlockRepository.unlockTask(task.getId(), "ad");
    }

    @Override
    public void onAdClosed() {
        BadgeEventActivity.hideLoading(activity);
        if (rewarded) {
            rewarded = false;
            activity.startTask(task);
        }
    }
}
