package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.bm0;
import com.ixvonix.lib.c;
import com.ixvonix.lib.q50;

/**
 * Each confirm launches one report request; confirming again sends another.
 */
public final class ReportConfirmCallback implements ReportConfirmDialog.ReportListener {

    public final String taskId;
    public final UgcPreviewDialogFragment fragment;

    public ReportConfirmCallback(UgcPreviewDialogFragment fragment, String taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public void onReport() {
        c.r(q50.a(c.b()), bm0.c, 0, new ReportUgcCoroutine(taskId, fragment, null), 2);
    }
}
