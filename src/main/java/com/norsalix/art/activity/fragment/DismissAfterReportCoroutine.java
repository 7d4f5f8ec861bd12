/*
 * Coroutine body run on the main dispatcher after a report finishes. It clears the UgcDataManager
 * refresh flag, calls notifyChanged, then dismisses the preview dialog. create builds a fresh
 * instance bound to the same fragment for each start.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.UgcDataManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$6$1$onConfirm$1$2", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissAfterReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UgcPreviewDialogFragment fragment;

    public DismissAfterReportCoroutine(UgcPreviewDialogFragment localFragment, Continuation<? super DismissAfterReportCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = localFragment;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DismissAfterReportCoroutine(fragment, (Continuation) continuation);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows when the resumed result carries a failure, so the flag change and dismissal are
        // skipped.
        ResultKt.throwOnFailure(obj);
        UgcDataManager.Companion.setNeedsRefresh(false);
        UgcDataManager.Companion.notifyChanged();
        // dismissAllowingStateLoss lets the dismissal go ahead even if the activity has already
        // saved its state. The fragment's override also hides the loading view and disposes any
        // stored subscription.
        fragment.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissAfterReportCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
