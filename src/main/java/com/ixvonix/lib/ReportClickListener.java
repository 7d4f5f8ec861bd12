/*
 * Handles a tap on the UGC preview's report button. It logs the click, then shows a
 * ReportConfirmDialog whose callback gets this fragment and the task id, leaving the report itself
 * to that callback.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ReportConfirmCallback;
import com.norsalix.art.activity.fragment.ReportConfirmDialog;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/** The preview's report button (branch 11): asks to confirm the report (ReportConfirmDialog). */
public final class ReportClickListener implements View.OnClickListener {
    public final int what;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public ReportClickListener(int what, UgcPreviewDialogFragment fragment, String taskId) {
        this.what = what;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        fragment.trackButtonClick("report");
        ReportConfirmDialog dialog = new ReportConfirmDialog();
        // The callback is set before show, so the dialog has it from its first display.
        dialog.reportListener = new ReportConfirmCallback(fragment, taskId);
        dialog.show(fragment.getParentFragmentManager(), "ugc_report_confirm");
    }
}
