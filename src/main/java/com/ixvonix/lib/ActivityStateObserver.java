package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;

/** The host activity's events for the ranking screen: a repeated tab tap scrolls it to the top. */
public final class ActivityStateObserver implements Observer<String> {
    public final int what;
    public final RankingFragment fragment;
    public final FragmentActivity activity;

    public ActivityStateObserver(int what, RankingFragment fragment, FragmentActivity activity) {
        this.what = what;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onChanged(String event) {
        if (SharedActivityViewModel.EVENT_SCROLL_TO_TOP.equals(event) && fragment.getView() != null) {
            fragment.scrollToTop();
        }
    }
}
