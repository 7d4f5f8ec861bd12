package com.ixvonix.lib;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.book.R;

/**
 * The end of My works' upload of this device's data: the account panel shows the sync time; a
 * failure is told.
 */
public final class SyncResultCallback implements CloudSyncManager.SyncCallback {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SyncResultCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSyncSuccess(long time) {
        if (fragment.getActivity() != null) {
            fragment.showSyncedState(CloudSyncManager.formatSyncTime(time));
        }
    }

    @Override
    public void onSyncFailed(Throwable e) {
        LogUtils.log(MyWorksFragment.TAG, "sync failed: " + e.getMessage());
        ToastUtils.Companion.makeText(activity, activity.getString(R.string.sync_failed), Toast.LENGTH_LONG).show();
    }
}
