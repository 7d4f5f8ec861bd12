/*
 * The ad library drives this object through its callbacks. onRewarded only raises the flag in
 * rewardState, and onAdClosed reads it, so the unlock happens only when the reward callback came
 * before the close. The fragment, activity, row listener and task are all fixed when the object is
 * built.
 */
package com.norsalix.art.activity.fragment;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.RewardState;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The ranking's special-card video: once it closes with its reward earned, the task is saved as
 * unlocked by an ad and opens; closed early or failed, the user is told and nothing opens.
 */
public final class RewardVideoListener implements RewardedAds.Listener {
    public final RankingFragment fragment;
    public final FragmentActivity activity;
    public final RewardState rewardState;
    public final RankingTaskClickListener listener;
    public final PaintingTaskBrief task;

    public RewardVideoListener(RankingFragment fragment, FragmentActivity activity, RewardState rewardState,
                               RankingTaskClickListener listener, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.activity = activity;
        this.rewardState = rewardState;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void onAdLoaded(String placement) {
    }

    @Override
    public void onAdFailed(String placement, String error) {
        // While the fragment still holds a countdown, a failure shows nothing here.
        // RewardVideoTimer clears that field when it shows the video or gives up, and its onFinish
        // shows the same toast itself.
        if (fragment.countDownTimer == null) {
            fragment.showLoading(false);
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewarded(String placement) {
        // Nothing opens yet; the task opens in onAdClosed, once the video has gone.
        rewardState.rewarded = true;
    }

    @Override
    public void onAdClosed(String placement) {
        // The loading cover is hidden whether or not the reward was earned.
        fragment.showLoading(false);
        if (!rewardState.rewarded) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        String id = task.getId();
        // The row is written on TaskStore's executor, off the main thread. It holds the task id,
        // the ad type chosen by the row listener and the current time in milliseconds. launchTask
        // below does not wait for this write.
        TaskStore.executor.execute(() -> AppDatabase.getInstance(activity).unlockTaskDao()
                .insert(new UnlockTaskInfo(id, listener.getUnlockAdType(task), System.currentTimeMillis())));
        RankingTaskClickListener.launchTask(listener, task);
    }
}
