/*
 * Sets the cloud sync state to NONE, using the activity it was built with, when the sync dialog is
 * cancelled.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;

public final class SyncNoneCallback implements CloudSyncDialog.Callback {
    public final FragmentActivity activity;

    public SyncNoneCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        CloudSyncManager.setSyncState(activity, "NONE");
    }
}
