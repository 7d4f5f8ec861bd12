/*
 * Coroutine body launched after a rewarded ad pays out in the racing event fragment; it marks one
 * painting task as unlocked through TaskUnlockRepository with the source ad. It follows the Kotlin
 * suspend-lambda pattern: create builds a fresh copy bound to a new continuation, invoke creates
 * one and runs it at once, and invokeSuspend does all the work in a single step with no suspension
 * points.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.FuriousRacingEventFragment$showAd$1$AdLoaded$1$AdReward$1", f = "FuriousRacingEventFragment.kt", l = {}, m = "invokeSuspend")
public final class RewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuriousRacingEventFragment fragment;
    public final PaintingTaskBrief paint;

    public RewardCoroutine(final FuriousRacingEventFragment fragment, final PaintingTaskBrief paint, final Continuation<? super RewardCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.fragment = fragment;
        this.paint = paint;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable final Object o, @NotNull final Continuation<?> continuation) {
        // The copy shares the captured fragment and task; only the continuation differs.
        return (Continuation<Unit>)(Continuation)new RewardCoroutine(this.fragment, this.paint, (Continuation)continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RewardCoroutine)(Object)this.create(o, (Continuation<?>)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull final Object o) {
        // A failure result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(o);
        // The unlock proceeds only after the fragment has set its view model; otherwise this
        // exception ends the coroutine.
        if (this.fragment.unlockTaskViewModel == null) {
            throw new UninitializedPropertyAccessException("lateinit property unlockTaskViewModel has not been initialized");
        }
        TaskUnlockRepository.unlockTask(this.paint.getId(), "ad");
        // Returning Unit tells the coroutine machinery the body finished without suspending.
        return Unit.INSTANCE;
    }
}
