package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme screen's unlock ad when unlocks play an interstitial: once it closes the picture is
 * recorded as unlocked by an ad, counted for the limiter and opened, and the next ad is loaded.
 */
public final class UnlockAdListener extends RewardedAdHelper.Listener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    /** The activity the next ad loads for. */
    public final Activity host;

    public UnlockAdListener(ThemeDetailActivity activity, PaintingTaskBrief task, Activity host) {
        this.activity = activity;
        this.task = task;
        this.host = host;
    }

    @Override
    public void onAdShown() {
        Analytics.logAdShowSource("theme_pic");
    }

    @Override
    public void onAdClosed() {
        activity.setAdLoading(false);
        RewardAdLauncher.preload(host, "unlock", false, 12);
        activity.saveTaskShownEnterAd(task.getId(), false);
        UnlockAdLimiter.recordAdShown(activity.getUnlockAdType(task));
        activity.openTaskDetail(task, true);
    }
}
