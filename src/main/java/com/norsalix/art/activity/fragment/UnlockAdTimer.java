/*
 * Polls at the caller's interval for the "unlock_new" ad, with a fixed 7000 ms limit. The ranking
 * fragment holds this timer in its countDownTimer field and shows a loading state meanwhile, and
 * both ways out clear that field and hide the loading. A tick that finds the ad ready cancels the
 * timer and lets the listener try to show it, so onFinish then never runs. If no tick succeeds,
 * onFinish opens the task without an ad.
 */
package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdEventTracker;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Waits up to 7 s for the ad before a new special card, checking each interval: once one is ready
 * it is shown (and recorded); if none comes, the card's task opens without it.
 */
public final class UnlockAdTimer extends CountDownTimer {
    public final RankingFragment fragment;
    public final FragmentActivity activity;
    public final RankingTaskClickListener listener;
    public final PaintingTaskBrief task;
    public final String source;
    public final int position;
    public final String taskId;

    public UnlockAdTimer(RankingFragment fragment, FragmentActivity activity, RankingTaskClickListener listener,
                         PaintingTaskBrief task, String source, int position, String taskId, long interval) {
        // Only the polling interval comes from the caller; the total wait is always 7000 ms.
        super(7000L, interval);
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
        this.task = task;
        this.source = source;
        this.position = position;
        this.taskId = taskId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAdReady(activity, UnlockAdConfig.newCardAdUnits)) {
            // Cancelling first stops further ticks and the fallback onFinish, so the task is not
            // opened a second time once the ad path is taken.
            cancel();
            fragment.countDownTimer = null;
            fragment.showLoading(false);
            // The ad event is tracked and the enter ad marked for taskId only when tryUnlockWithAd
            // returns true. On false, the loading is already hidden and this timer opens nothing.
            if (listener.tryUnlockWithAd(position, task, source)) {
                AdEventTracker.trackEvent("ad_new_card");
                listener.markEnterAdShown(taskId, false);
            }
        }
    }

    @Override
    public void onFinish() {
        // Reached only when no tick saw a ready ad, because a successful tick cancels the timer
        // before this point.
        fragment.countDownTimer = null;
        fragment.showLoading(false);
        fragment.openTask(position, task, source);
    }
}
