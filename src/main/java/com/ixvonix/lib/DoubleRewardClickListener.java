package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.ad.AdManager;

/**
 * The playing-time reward's double button (type 14): the "playing_time" video is prepared on this
 * screen and the wait timer plays it once it is loaded; a watched video doubles the reward, which
 * is then added and shown as a claim is.
 */
public final class DoubleRewardClickListener implements View.OnClickListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int type;

    public DoubleRewardClickListener(PlayingTimeTaskFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.loadingAdView.setVisibility(View.VISIBLE);
        RewardedAdPresenter.setListener("playing_time", new AdManager.Listener() {
            @Override
            public void onRewarded(int amount, String type) {
                activity.hasShownAd = true;
            }

            @Override
            public void onAdClosed() {
                if (activity.hasShownAd && !activity.isFinishing()) {
                    activity.rewardDiamonds *= 2;
                    activity.claimDiamonds();
                    activity.playRewardNotifyAnimation();
                }
            }
        });
        RewardedAdPresenter.prepare(activity, "playing_time", true, 4);
        activity.adWaitTimer.start();
    }
}
