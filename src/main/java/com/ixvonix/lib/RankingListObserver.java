package com.ixvonix.lib;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.RankingItem;

import java.util.List;

/**
 * Puts the rankings into the ranking screen's title list and selects one: the one selected before
 * when it is still listed, else the first, which loads its tasks. With no rankings the content
 * list shows its empty view.
 */
public final class RankingListObserver implements Observer<List<RankingItem>> {
    public final RankingFragment fragment;
    public final int what;

    public RankingListObserver(RankingFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChanged(List<RankingItem> list) {
        String selectedKey = fragment.getSelectedRankingKey();
        RankingTitleAdapter adapter = fragment.rankingTitleAdapter;
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            adapter.selectedPosition = null;
            fragment.showLoading(false);
            fragment.rankingContentAdapter.setTasks(java.util.Collections.emptyList());
            return;
        }
        RankingItem selected = list.get(0);
        for (RankingItem item : list) {
            if (selectedKey.equals(item.getKey())) {
                selected = item;
            }
        }
        fragment.showLoading(true);
        adapter.onItemSelectedListener.onItemSelected(selected, false);
    }
}
