package com.norsalix.art.activity;

import com.ixvonix.lib.RewardedAdHelper;
import com.norsalix.art.model.PaintingTaskBrief;

/** The module screen's continue ad before a picture unlocked by an ad: once it closes the picture opens. */
public final class ContinueAdCallback extends RewardedAdHelper.Listener {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueAdCallback(ModuleDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        RewardedAdHelper.load(activity, "continue");
        activity.openTask(task, true);
    }
}
