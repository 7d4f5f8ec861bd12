package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/**
 * The user's answer to the sync choice after signing in from a user picture's preview: the cloud's
 * data taken onto this device, this device's data uploaded, or nothing synced for now.
 */
public final class SyncChoiceHandler implements SyncManager.SyncChoiceListener {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;

    public SyncChoiceHandler(FragmentActivity activity, UgcPreviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onUseCloudData() {
        CloudSyncManager.startLogin(activity, new SyncStartHandler(activity, fragment), false);
    }

    @Override
    public void onUseDeviceData() {
        SyncManager.startSync(activity, new SyncStartHandler(activity, fragment));
    }

    @Override
    public void onCancel() {
        SyncManager.setSyncState(activity, "NONE");
    }
}
