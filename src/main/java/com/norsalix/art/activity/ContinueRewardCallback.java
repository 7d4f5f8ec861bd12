package com.norsalix.art.activity;

import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.RewardedAdHelper;
import com.norsalix.art.model.PaintingTaskBrief;

/** The daily screen's continue ad before a picture unlocked by an ad: once it closes painting starts. */
public final class ContinueRewardCallback extends RewardedAdHelper.Listener {
    public final DailyDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueRewardCallback(DailyDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        RewardVideoHelper.loadRewardVideo(activity, "continue", false, 12);
        activity.startPaintingTask(task.getId());
    }
}
