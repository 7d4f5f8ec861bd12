package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** A My works tab: shows its page (the page listener marks the tab and logs it). */
public final class TabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int page;

    public TabClickListener(MyWorksFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(page, false);
    }
}
