/*
 * Sends a report for a user-created painting with a blocking Retrofit call and logs the outcome.
 * It then marks the fragment's loaded task as reported through ResourceStateHelper. Last, it
 * launches DismissAfterReportCoroutine on the main dispatcher to clear the refresh flag and close
 * the dialog. An IOException from the request is only logged, so the local save and dismissal
 * still happen when the server cannot be reached.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.ResourceStateHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import com.ixvonix.lib.Coroutines;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import retrofit2.Response;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$6$1$onConfirm$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class ReportUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope passed to create; it is the parent of the dismissal launch.
    public Object scope;

    public final String taskId;
    public final UgcPreviewDialogFragment fragment;

    public ReportUgcCoroutine(String str, UgcPreviewDialogFragment localFragment, Continuation<? super ReportUgcCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.taskId = str;
        this.fragment = localFragment;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        final ReportUgcCoroutine coroutine = new ReportUgcCoroutine(taskId, fragment, (Continuation) continuation);
        coroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            try {
                // execute() blocks the calling thread, so this must run off the main thread;
                // ReportConfirmCallback starts it on the IO dispatcher.
                final Response<ResultData<String>> response = RequestManager.Companion.getService().reportUgc(taskId).execute();
                AppLog.debug(UgcPreviewDialogFragment.TAG, "report " + taskId + " response " + response.isSuccessful());
            } catch (IOException e) {
                AppLog.debug(UgcPreviewDialogFragment.TAG, "report " + taskId + " failed " + e);
            }
            // task is still null when TaskLoadCallback has not stored a loaded task, for example
            // after a load error. Then nothing is saved, but the dialog is still dismissed.
            final PaintingTaskBrief task = fragment.task;
            if (task != null) {
                ResourceStateHelper.saveReported(task);
            }
            // fragment.task is read on the background thread; only the dismissal moves to the main
            // dispatcher.
            Coroutines.launch(coroutineScope, Dispatchers.getMain(), 0, new DismissAfterReportCoroutine(fragment, null), 2);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any other Throwable, including a failed resume result, is rethrown unchanged and
            // skips the save and dismissal.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportUgcCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions from the blocking request without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
