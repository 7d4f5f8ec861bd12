package com.ixvonix.lib;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.book.R;

/**
 * The end of My works' cloud login (the cloud's data taken onto this device and synced back): the
 * account panel shows the sync time and the lists reload the merged data; a failure is told.
 */
public final class LoginResultCallback implements CloudSyncManager.SyncCallback {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public LoginResultCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSyncSuccess(long time) {
        PaintingTaskRepository.Companion.refresh();
        if (fragment.getActivity() != null) {
            fragment.showSyncedState(CloudSyncManager.formatSyncTime(time));
        }
    }

    @Override
    public void onSyncFailed(Throwable e) {
        LogUtils.log(MyWorksFragment.TAG, "cloud login failed: " + e.getMessage());
        ToastUtils.Companion.makeText(activity, activity.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show();
    }
}
