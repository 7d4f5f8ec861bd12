package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My works' log-in button (branch 7): opens the Google sign-in for the fragment's result 9002,
 * whose success starts the cloud sync check (SyncLoginCallback).
 */
public final class PairClickListener implements View.OnClickListener {
    public final int what;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public PairClickListener(int what, MyWorksFragment fragment, FragmentActivity activity) {
        this.what = what;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isSyncing) {
            return;
        }
        fragment.isSyncing = true;
        fragment.startActivityForResult(GoogleLoginHelper.getSignInIntent(activity), 9002);
        Analytics.INSTANCE.logEvent_Alpha("Login_MyWorkButton_onClick");
    }
}
