package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;

/** Shows the user's diamonds in the ranking screen's diamond counter (when it has one). */
public final class DiamondObserver implements Observer<Integer> {
    public final RankingFragment fragment;
    public final int what;

    public DiamondObserver(RankingFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(Integer count) {
        if (fragment.diamondCountView != null && count != null) {
            fragment.diamondCountView.setText(String.valueOf(count));
        }
    }
}
