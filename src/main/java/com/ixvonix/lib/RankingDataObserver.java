package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** Shows the selected ranking's tasks in the ranking screen and ends its loading cover. */
public final class RankingDataObserver implements Observer<List<PaintingTaskBrief>> {
    public final RankingFragment fragment;
    public final int what;

    public RankingDataObserver(RankingFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        fragment.rankingContentAdapter.setTasks(tasks);
        fragment.showLoading(false);
    }
}
