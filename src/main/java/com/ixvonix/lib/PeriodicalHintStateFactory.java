/*
 * A no-argument function that builds a new PeriodicalHintState on every call. RewardHintManager
 * hands its singleton to LazyKt.lazy, so the state is created once, on first access.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PeriodicalHintStateFactory extends Lambda implements Function0 {
    public static final PeriodicalHintStateFactory INSTANCE = new PeriodicalHintStateFactory();

    public PeriodicalHintStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PeriodicalHintState();
    }
}
