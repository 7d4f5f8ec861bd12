package com.norsalix.art.activity.fragment;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/** When the ad shown before a new special card closes, the ranking opens the card's task. */
public final class UnlockAdCallback extends AdManager.Listener {
    public final RankingFragment fragment;
    public final PaintingTaskBrief task;
    public final String source;
    public final int position;

    public UnlockAdCallback(RankingFragment fragment, PaintingTaskBrief task, String source, int position) {
        this.fragment = fragment;
        this.task = task;
        this.source = source;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        fragment.openTask(position, task, source);
    }
}
