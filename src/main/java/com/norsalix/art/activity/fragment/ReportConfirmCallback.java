/*
 * Runs when the report confirmation is accepted. It launches ReportUgcCoroutine for the task id on
 * the IO dispatcher, in a new scope built from Coroutines.newContext(), so the blocking request
 * stays off the main thread.
 */
package com.norsalix.art.activity.fragment;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import com.ixvonix.lib.Coroutines;

public final class ReportConfirmCallback implements ReportConfirmDialog.ReportListener {

    public final String taskId;
    public final UgcPreviewDialogFragment fragment;

    public ReportConfirmCallback(UgcPreviewDialogFragment fragment, String taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public void onReport() {
        Coroutines.launch(CoroutineScopeKt.CoroutineScope(Coroutines.newContext()), Dispatchers.getIO(), 0, new ReportUgcCoroutine(taskId, fragment, null), 2);
    }
}
