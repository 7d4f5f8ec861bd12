package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * Switches My works' account panel with the sync state (branch 2): syncing shows the syncing
 * panel with the account's name; synced shows the synced panel with the sync time; otherwise a
 * signed-in user sees the synced panel with the last sync time and a signed-out one the log-in
 * panel.
 */
public final class SyncStateObserver implements Observer<String> {
    public final int what;
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SyncStateObserver(int what, FragmentActivity activity, MyWorksFragment fragment) {
        this.what = what;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String state) {
        if ("SYNCING".equals(state)) {
            if (fragment.tvSyncingAccountName != null) {
                fragment.tvSyncingAccountName.setText(GoogleLoginHelper.getAccountName(activity));
            }
            show(fragment.llLogInSyncing);
        } else if ("SYNCED".equals(state) || GoogleLoginHelper.isSignedIn()) {
            fragment.showSyncedState(CloudSyncManager.formatSyncTime(CloudSyncManager.getLastSyncTime(activity)));
        } else {
            fragment.showNotLoginState();
        }
    }

    private void show(View panel) {
        View[] panels = {fragment.llNotLogIn, fragment.llLogInSyncing, fragment.clLogInSynced, fragment.llLogInLoggingOut};
        for (View each : panels) {
            if (each != null) {
                each.setVisibility(each == panel ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
