package com.norsalix.art.activity;

import com.ixvonix.lib.RewardFlag;
import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.TaskAdapter;

/**
 * The daily screen's unlock video: the reward records that the picture's ad was shown; when the
 * video closes the next one is loaded and, after a reward, painting starts.
 */
public final class RewardUnlockListener extends RewardedAdHelper.Listener {
    public final DailyDetailActivity activity;
    public final RewardFlag flag;
    public final String taskId;
    public final TaskAdapter.OnTaskClickListener clickListener;

    public RewardUnlockListener(DailyDetailActivity activity, RewardFlag flag, String taskId, TaskAdapter.OnTaskClickListener clickListener) {
        this.activity = activity;
        this.flag = flag;
        this.taskId = taskId;
        this.clickListener = clickListener;
    }

    @Override
    public void onRewarded(int amount, String type) {
        flag.rewarded = true;
        clickListener.markEnterAdShown(taskId, false);
    }

    @Override
    public void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(activity, false);
        RewardVideoHelper.loadRewardVideo(activity, "unlock", false, 12);
        if (flag.rewarded) {
            activity.startPaintingTask(taskId);
        }
    }
}
