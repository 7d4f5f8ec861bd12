/*
 * Main-dispatcher follow-up to a like or unlike: it sets the UgcDataManager refresh flag to true
 * and then calls notifyChanged. It holds no state of its own, so create and invoke each build a
 * new instance around the given continuation.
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

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class SetSyncEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public SetSyncEnabledCoroutine(Continuation<? super SetSyncEnabledCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetSyncEnabledCoroutine((Continuation) continuation);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is set before notifyChanged so it is already true when the notification runs.
        // DismissAfterReportCoroutine sets the same flag to false instead.
        UgcDataManager.Companion.setNeedsRefresh(true);
        UgcDataManager.Companion.notifyChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Unlike the other coroutines here, invoke builds the instance itself instead of going
        // through create, and it returns Unit rather than the result of invokeSuspend.
        SetSyncEnabledCoroutine coroutine = new SetSyncEnabledCoroutine(continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
