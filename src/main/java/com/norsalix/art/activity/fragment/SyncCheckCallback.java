/*
 * Routes the outcome of the cloud device check that SyncLoginCallback starts after a successful
 * Google sign-in, using the same branches as LoginCheckCallback. A failure logs the message, shows
 * the log-in-failed toast and sets the sync state to FAILED. Of the other three outcomes, one
 * starts the sync flow and two start the login flow, passing whether local and cloud data
 * intersect.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.ToastUtils;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;

public final class SyncCheckCallback implements CloudSyncManager.DeviceInfoCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public SyncCheckCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onFailed(@NotNull Throwable e) {
        LogUtils.log(MyWorksFragment.TAG, "check device info failed: " + e.getMessage());
        ToastUtils.Companion.makeText(
                activity,
                this.activity.getString(R.string.log_in_failed),
                1
        ).show();
        // FAILED replaces the SYNCING state that SyncLoginCallback set before starting this check.
        CloudSyncManager.setSyncState(activity, "FAILED");
    }

    @Override
    public final void onSyncRequired() {
        MyWorksFragment.startSyncFlow(fragment);
    }

    @Override
    public final void onLoginWithIntersection() {
        MyWorksFragment.startLoginFlow(fragment, true);
    }

    @Override
    public final void onLoginWithoutIntersection() {
        MyWorksFragment.startLoginFlow(fragment, false);
    }
}
