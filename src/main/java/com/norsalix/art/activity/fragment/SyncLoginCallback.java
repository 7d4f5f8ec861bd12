/*
 * Receives the Google sign-in result that MyWorksFragment passes on for request 9002. Both
 * outcomes clear the fragment's isSyncing flag, and failure also shows the log-in-failed toast.
 * Success sets the sync state to SYNCING and starts a device check, whose outcome
 * SyncCheckCallback routes to the sync or login flow.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.GoogleLoginHelper;
import com.ixvonix.lib.ToastUtils;
import com.paint.by.numbers.coloring.book.R;

public final class SyncLoginCallback implements GoogleLoginHelper.SignInCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public SyncLoginCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtils.Companion.makeText(
                activity,
                this.activity.getString(R.string.log_in_failed),
                1
        ).show();
        fragment.isSyncing = false;
    }

    @Override
    public final void onSuccess() {
        fragment.isSyncing = false;
        CloudSyncManager.setSyncState(activity, "SYNCING");
        CloudSyncManager.checkDeviceInfo(
                activity,
                new SyncCheckCallback(activity, fragment)
        );
    }
}
