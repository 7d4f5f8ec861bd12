package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The module screen's unlock ad when unlocks play an interstitial: once it closes the picture is
 * recorded as unlocked by an ad, counted for the limiter and opened, and the next ad is loaded.
 */
public final class UnlockRewardCallback extends RewardedAdHelper.Listener {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief task;
    /** The activity the next ad loads for. */
    public final Activity host;

    public UnlockRewardCallback(ModuleDetailActivity activity, PaintingTaskBrief task, Activity host) {
        this.activity = activity;
        this.task = task;
        this.host = host;
    }

    @Override
    public void onAdShown() {
        Analytics.logAdImpression("theme_pic");
    }

    @Override
    public void onAdClosed() {
        activity.setAdLoadingVisible(false);
        RewardedAdHelper.load(host, "unlock");
        activity.markEnterAdShown(task.getId(), false);
        UnlockAdPolicy.INSTANCE.onAdWatched(activity.getAdPlacement(task));
        activity.openTask(task, true);
    }
}
