/*
 * Carries out the delete once the user confirms. onConfirm shows the fragment's progress view and
 * sends the delete request on TaskStore.executor. It then posts the outcome back through
 * TaskStore.mainHandler, where the views are touched.
 */
package com.norsalix.art.activity.fragment;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UgcDataManager;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.book.R;

/**
 * Deletes the user's own picture on the game server once the delete is confirmed; the user-picture
 * lists reload and the preview closes. A failed delete is told and the preview stays.
 */
public final class DeleteConfirmListener implements UgcDeleteConfirmDialog.Listener {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public DeleteConfirmListener(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.activity = activity;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onConfirm() {
        fragment.trackButtonClick("delete_confirm");
        fragment.progressView.setVisibility(android.view.View.VISIBLE);
        // The request blocks, so it runs off the main thread and the click handler returns at
        // once.
        TaskStore.executor.execute(() -> {
            boolean deleted;
            try {
                // A response with a non-2xx code counts as a failure, the same as a thrown
                // exception.
                deleted = RequestManager.getService().deleteUgc(taskId).execute().isSuccessful();
            } catch (Exception e) {
                AppLog.debug(UgcPreviewDialogFragment.TAG, "delete " + taskId + " failed: " + e);
                deleted = false;
            }
            // This copy is final because the lambda posted below can only capture an effectively
            // final local.
            final boolean done = deleted;
            TaskStore.mainHandler.post(() -> {
                if (done) {
                    // The refresh flag is set before the listeners are notified, and only then
                    // does the preview close.
                    UgcDataManager.Companion.setNeedsRefresh(true);
                    UgcDataManager.Companion.notifyChanged();
                    fragment.dismissAllowingStateLoss();
                } else {
                    fragment.hideProgress();
                    ToastHelper.makeText(activity, R.string.ugc_delete_failed, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
