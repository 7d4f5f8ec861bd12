/*
 * Handles the result of the login screen opened from the preview dialog. On failure it shows a
 * toast. On success it resumes a pending delete and starts the device check through
 * SyncStateCallback. Both paths log a Login_onCreate event whose from value is "delete" only when
 * pendingAction was "click_delete_button", and both clear pendingAction afterwards.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.LoginHelper;
import com.ixvonix.lib.SyncManager;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;

public final class LoginResultCallback implements LoginHelper.LoginResultListener {

    public final UgcPreviewDialogFragment fragment;
    public final FragmentActivity activity;
    public final String key;

    public LoginResultCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment, String key) {
        this.fragment = fragment;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onLoginFailed() {
        ToastHelper.Companion.makeText(activity, activity.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show();

        final Bundle args = new Bundle();
        // pendingAction must be read before it is cleared below; otherwise from would always be
        // empty.
        args.putString("from", "click_delete_button".equals(fragment.pendingAction) ? "delete" : "");
        args.putString("result", "fail");
        Analytics.Companion.logEvent(args, "Login_onCreate");
        fragment.pendingAction = null;
    }

    @Override
    public void onLoginSucceeded() {
        if ("click_delete_button".equals(fragment.pendingAction)) {
            LoginHelper.runWhenLoggedIn(activity, new DeleteAfterLoginCallback(fragment, key));
        }

        final Bundle args = new Bundle();
        args.putString("from", "click_delete_button".equals(fragment.pendingAction) ? "delete" : "");
        args.putString("result", "success");
        Analytics.Companion.logEvent(args, "Login_onCreate");
        fragment.pendingAction = null;

        // The state is set to SYNCING before the device check; SyncStateCallback sets it to FAILED
        // if the check fails.
        SyncManager.setSyncState(activity, "SYNCING");
        SyncManager.checkDeviceInfo(activity, new SyncStateCallback(activity, fragment));
    }
}
