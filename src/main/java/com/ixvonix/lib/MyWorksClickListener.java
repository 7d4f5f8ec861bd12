/*
 * Handles two My works taps, chosen by what. 0 opens the achievements screen from the fragment and
 * logs the tap. Any other value switches the fragment's pager to page 3.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.AchievementClickCallback;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My works' controls: 0 the achievements' "more" arrow opens the achievements screen; 1 the upload
 * tab shows the user's uploaded pictures (page 3).
 */
public final class MyWorksClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int what;

    public MyWorksClickListener(MyWorksFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        if (what == 0) {
            FragmentActivity activity = fragment.getActivity();
            // A fragment that is not attached has no activity to build the intent from, so the tap
            // is ignored.
            if (activity == null) {
                return;
            }
            AchievementClickCallback.startActivityFromFragment(fragment, new Intent(activity, AchievementActivity.class));
            Analytics.INSTANCE.logEvent_Alpha("MyWorks_Honor_More_onClick");
        } else {
            // false makes the switch immediate, with no scroll animation.
            fragment.pager.setCurrentItem(3, false);
        }
    }
}
