package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows the pending state (ids of tasks being prepared) on the Discover lucky-flop grid. */
public final class GroupPendingCallback implements Function1<Object, Unit> {
    private final DiscoverFragment fragment;

    public GroupPendingCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object ids) {
        fragment.getLuckyFlopAdapter().setPendingIds((Set<String>) ids);
        return Unit.INSTANCE;
    }
}
