package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * When the activity's interstitial closes, the ranking screen opens the task that was waiting on
 * it (the one its unlock selected), once.
 */
public final class InterstitialObserver implements Observer<String> {
    public final RankingFragment fragment;
    public final int what;

    public InterstitialObserver(RankingFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(String state) {
        PaintingTaskBrief brief = fragment.selectedBrief;
        if (InterstitialViewModel.CLOSED.equals(state) && brief != null) {
            fragment.selectedBrief = null;
            fragment.openTask(0, brief, null);
        }
    }
}
