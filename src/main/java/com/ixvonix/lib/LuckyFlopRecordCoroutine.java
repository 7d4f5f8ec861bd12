/*
 * Runs DiscoverViewModel.flop for one card id as a Kotlin suspend lambda of two arguments. invoke
 * builds a fresh instance bound to the caller's continuation and starts it. invokeSuspend then
 * steps through a two-state label: it calls flop in state 0, and finishes in state 1 when flop
 * resumes it. The finished result is Unit.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Records a flipped lucky-flop card in the Discover view model. */
public final class LuckyFlopRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverViewModel viewModel;
    public final String id;
    /**
     * Resume point: 0 before flop is called, 1 after it; any other value means resume came before
     * invoke.
     */
    public int label;

    public LuckyFlopRecordCoroutine(DiscoverViewModel viewModel, String id, Continuation<? super LuckyFlopRecordCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.id = id;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Each start gets a new instance, so each run keeps its own label and never shares one
        // with another run.
        return (Continuation<Unit>) (Continuation) new LuckyFlopRecordCoroutine(viewModel, id, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LuckyFlopRecordCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call so that, if flop suspends, the later resume
                // lands in case 1 and does not call flop again.
                label = 1;
                Object done = viewModel.flop(id, this);
                // When flop suspends, the marker is handed up to the caller; flop later resumes
                // this same object, which re-enters invokeSuspend.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                // Resumed after a suspension: a failure from flop is rethrown here, otherwise the
                // run ends.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
