package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.paint.by.numbers.coloring.book.R;

/**
 * The reward window's "more" video: when it is shown the loading view goes; a reward is kept until
 * the video closes, then the screen closes with the raised amount (x3 diamonds, x2 hints). A video
 * that could not load tells the player and leaves the window open.
 */
public final class DiamondRewardCallback extends RewardedAdHelper.Listener {
    public final DiamondRewardFinishActivity activity;

    public DiamondRewardCallback(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        activity.loadingAdView.setVisibility(View.GONE);
    }

    @Override
    public void onRewarded(int amount, String type) {
        activity.isRewardPending = true;
    }

    @Override
    public void onAdClosed() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (activity.isRewardPending) {
            activity.isRewardPending = false;
            int times = DiamondRewardFinishActivity.getRewardType() == 0 ? 3 : 2;
            activity.finishWithResult(activity.rewardAmount * times);
        }
    }

    @Override
    public void onAdLoadFailed(String error) {
        activity.loadingAdView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
    }
}
