package com.ixvonix.lib;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.paint.by.numbers.coloring.book.R;

/**
 * The end of the sync started after signing in from a user picture's preview: the user-picture
 * lists reload with the synced data; a failure is told.
 */
public final class SyncStartHandler implements CloudSyncManager.SyncCallback {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;

    public SyncStartHandler(FragmentActivity activity, UgcPreviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSyncSuccess(long time) {
        UgcDataManager.Companion.setNeedsRefresh(true);
        UgcDataManager.Companion.notifyChanged();
    }

    @Override
    public void onSyncFailed(Throwable e) {
        AppLog.debug(UgcPreviewDialogFragment.TAG, "sync failed: " + e.getMessage());
        ToastHelper.makeText(activity, activity.getString(R.string.sync_failed), Toast.LENGTH_LONG).show();
    }
}
