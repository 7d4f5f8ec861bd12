package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** A request for a My works page (HomeTabViewModel.tabEvent) shows that page when it exists. */
public final class TabEventObserver implements Observer<Integer> {
    public final MyWorksFragment fragment;
    public final int what;

    public TabEventObserver(MyWorksFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(Integer page) {
        if (page != null && page >= 0 && page < fragment.pagerAdapter.getCount()) {
            fragment.pager.setCurrentItem(page, false);
        }
    }
}
