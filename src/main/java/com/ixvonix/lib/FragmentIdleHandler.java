package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.RankingFragment;

/** Once the main thread is idle after the ranking screen's views are made, it counts as ready. */
public final class FragmentIdleHandler implements MessageQueue.IdleHandler {
    public final RankingFragment fragment;
    public final int what;

    public FragmentIdleHandler(RankingFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public boolean queueIdle() {
        fragment.isReady = true;
        return false;
    }
}
