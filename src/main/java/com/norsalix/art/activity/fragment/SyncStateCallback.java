/*
 * Receives the outcome of SyncManager.checkDeviceInfo after a login from the preview dialog and
 * picks the next sync step. On failure it logs, shows the login-failed toast and sets the sync
 * state to FAILED. Otherwise it starts sync or shows the sync choice, either required or optional.
 * The success paths use the fragment's current activity and do nothing once the fragment is
 * detached.
 */
package com.norsalix.art.activity.fragment;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.SyncChoiceHandler;
import com.ixvonix.lib.SyncManager;
import com.ixvonix.lib.SyncStartHandler;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;

public final class SyncStateCallback implements SyncManager.DeviceCheckListener {

    public final UgcPreviewDialogFragment fragment;
    public final FragmentActivity activity;

    public SyncStateCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onCheckFailed(@NotNull Throwable e) {
        AppLog.debug(UgcPreviewDialogFragment.TAG, "check device info failed: " + e.getMessage());
        ToastHelper.Companion.makeText(activity, activity.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show();
        SyncManager.setSyncState(activity, "FAILED");
    }

    @Override
    public void onSyncAllowed() {
        UgcPreviewDialogFragment owner = fragment;
        // getActivity() returns null after the fragment is detached, so the step is skipped rather
        // than run without an activity.
        FragmentActivity ownerActivity = owner.getActivity();
        if (ownerActivity != null) {
            SyncManager.startSync(ownerActivity, new SyncStartHandler(ownerActivity, owner));
        }
    }

    @Override
    public void onChoiceRequired() {
        UgcPreviewDialogFragment owner = fragment;
        FragmentActivity ownerActivity = owner.getActivity();
        if (ownerActivity != null) {
            // true marks the choice as required; onChoiceOptional passes false.
            SyncManager.showSyncChoice(ownerActivity, new SyncChoiceHandler(ownerActivity, owner), true);
        }
    }

    @Override
    public void onChoiceOptional() {
        UgcPreviewDialogFragment owner = fragment;
        FragmentActivity ownerActivity = owner.getActivity();
        if (ownerActivity != null) {
            SyncManager.showSyncChoice(ownerActivity, new SyncChoiceHandler(ownerActivity, owner), false);
        }
    }
}
