package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.AchievementClickCallback;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My works' "new" button (branch 11): back to the library's pictures to start a new one (the
 * launcher's first tab, brought to the front).
 */
public final class ContextClickListener implements View.OnClickListener {
    public final int what;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public ContextClickListener(int what, MyWorksFragment fragment, FragmentActivity activity) {
        this.what = what;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AchievementClickCallback.startActivityFromFragment(fragment,
                PaintingTaskListActivity.newIntent(activity, "my_works", true, false, 0));
        Analytics.INSTANCE.logEvent_Alpha("MyWorks_New_onClick");
    }
}
