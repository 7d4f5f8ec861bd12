package com.norsalix.art.activity;

import com.ixvonix.lib.RewardAdLauncher;
import com.ixvonix.lib.RewardedAdHelper;
import com.norsalix.art.model.PaintingTaskBrief;

/** The theme screen's continue ad before a picture unlocked by an ad: once it closes the picture opens. */
public final class ContinueAdListener extends RewardedAdHelper.Listener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueAdListener(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        RewardAdLauncher.preload(activity, "continue", false, 12);
        activity.openTaskDetail(task, true);
    }
}
