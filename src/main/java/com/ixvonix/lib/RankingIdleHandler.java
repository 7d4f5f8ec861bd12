package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.RankingFragment;

/** Once the ranking screen has been laid out and the main thread is idle, it counts as shown. */
public final class RankingIdleHandler implements MessageQueue.IdleHandler {
    public final RankingFragment fragment;

    public RankingIdleHandler(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        if (!fragment.isShown) {
            fragment.isShown = true;
            Analytics.Companion.logSimpleEvent("Ranking_show");
        }
        return false;
    }
}
