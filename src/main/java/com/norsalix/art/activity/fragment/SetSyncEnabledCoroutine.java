package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.UgcDataManager;
import com.ixvonix.lib.bw3;
import com.ixvonix.lib.mb0;
import com.ixvonix.lib.p50;
import com.ixvonix.lib.ve;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@mb0(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class SetSyncEnabledCoroutine extends bw3 implements Function2 {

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
        ve.r(obj);
        // The flag is set before notifying, so listeners see the refresh request.
        UgcDataManager.Companion.setNeedsRefresh(true);
        UgcDataManager.Companion.notifyChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        p50 scope = (p50) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Runs the body directly with Unit; the scope argument is not used.
        SetSyncEnabledCoroutine coroutine = new SetSyncEnabledCoroutine(continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
