package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/** The daily list's listener type. */
public final class TaskAdapter {
    private TaskAdapter() {
    }

    /**
     * The daily screen's task listener: the grid's events, a task tap to report, its two unlock ad
     * routes (the unlock dialog plays them), and recording that a task's enter ad was shown (the
     * unlock listeners record it after a reward).
     */
    public interface OnTaskClickListener extends PaintingTaskAdapter.TaskClickListener {
        /** A task was tapped; with isLongClick it was started from the tap. */
        default void onCollectClick(@NonNull PaintingTaskBrief task, boolean isLongClick) {}

        void unlockWithRewardAd(@NonNull DailyDetailActivity activity, @NonNull String taskId);

        void unlockWithNativeAd(@NonNull DailyDetailActivity activity, @NonNull String taskId);

        void markEnterAdShown(@NonNull String taskId, boolean force);
    }
}
