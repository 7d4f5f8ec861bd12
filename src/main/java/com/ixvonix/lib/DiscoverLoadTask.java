/*
 * Runs DiscoverViewModel.loadLuckyFlop as a two-argument suspend lambda that drives itself as a
 * state machine, with label recording where to resume. create makes a fresh instance per start, so
 * each run has its own label; invoke creates one and starts it.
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

/** Loads the Discover tab's lucky-flop cards and flipped count into its view model. */
public final class DiscoverLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverViewModel viewModel;
    /**
     * 0 before the first step, 1 once loadLuckyFlop has been called; any other value throws.
     */
    public int label;

    public DiscoverLoadTask(DiscoverViewModel viewModel, Continuation<? super DiscoverLoadTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DiscoverLoadTask(viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((DiscoverLoadTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // label is set to 1 before the call, so a later resume enters case 1; this
                // instance is passed as the continuation.
                Object loaded = viewModel.loadLuckyFlop(this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // Returns the suspended marker to the caller; resumption comes back through
                    // this method.
                    return loaded;
                }
                break;
            case 1:
                // The resumed call's result is only checked for failure, and its value is dropped.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
