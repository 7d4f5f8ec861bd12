/*
 * Reacts to a rewarded ad shown to unlock one task in the local task list. onRewarded unlocks the
 * task through the click listener and sets hasFailed. When the ad then closes, the fragment's
 * ad-showing flag is cleared and, only if that reward came first, the unlock is recorded under the
 * task's key and the task is opened.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.UnlockRecorder;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class LocalTaskUnlockListener extends RewardedAdHelper.Listener {
    public boolean hasFailed;
    public final LocalTaskListFragment fragment;
    public final LocalTaskClickListener taskClickListener;
    public final PaintingTaskBrief task;

    public LocalTaskUnlockListener(LocalTaskListFragment fragment, LocalTaskClickListener taskClickListener, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.taskClickListener = taskClickListener;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        LocalTaskListFragment.setShowingAd(this.fragment, false);
        // A close with no earlier onRewarded only clears the ad-showing flag.
        if (this.hasFailed) {
            UnlockRecorder recorder = UnlockRecorder.INSTANCE;
            String unlockAllKey = this.taskClickListener.getUnlockKey(this.task);
            UnlockRecorder.record(unlockAllKey);
            LocalTaskListFragment.openTask(this.fragment, this.task);
        }

    }

    @Override
    public void onRewarded(int errorCode, @Nullable String errorMsg) {
        this.hasFailed = true;
        this.taskClickListener.unlockTask(this.task.getId(), false);
    }
}
