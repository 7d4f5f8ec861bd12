/*
 * A no-argument function that returns a new RewardHintState on each call. RewardHintManager uses
 * it as its lazy initializer, so its hint state is built on first use.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardHintStateFactory extends Lambda implements Function0 {
    public static final RewardHintStateFactory INSTANCE = new RewardHintStateFactory();

    public RewardHintStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RewardHintState();
    }
}
