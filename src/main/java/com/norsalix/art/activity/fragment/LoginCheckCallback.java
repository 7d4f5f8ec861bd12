/*
 * Routes the outcome of the cloud device check that MyWorksFragment starts when request 9000
 * returns OK. A failure logs the message, shows the log-in-failed toast and sets the sync state to
 * FAILED. Of the other three outcomes, one starts the sync flow and two start the login flow,
 * passing whether local and cloud data intersect.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.ToastUtils;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;

public final class LoginCheckCallback implements CloudSyncManager.DeviceInfoCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LoginCheckCallback(FragmentActivity activity, MyWorksFragment fragment) {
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
        CloudSyncManager.setSyncState(activity, "FAILED");
    }

    @Override
    public final void onSyncRequired() {
        MyWorksFragment.startSyncFlow(fragment);
    }

    @Override
    public final void onLoginWithIntersection() {
        // True here and false below becomes the localCloudIntersection argument of
        // CloudSyncManager.startLogin.
        MyWorksFragment.startLoginFlow(fragment, true);
    }

    @Override
    public final void onLoginWithoutIntersection() {
        MyWorksFragment.startLoginFlow(fragment, false);
    }
}
