package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows the badge state (ids of started tasks) on the Discover lucky-flop grid. */
public final class GroupBadgeCallback implements Function1<Object, Unit> {
    private final DiscoverFragment fragment;

    public GroupBadgeCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object ids) {
        fragment.getLuckyFlopAdapter().setBadgeIds((Set<String>) ids);
        return Unit.INSTANCE;
    }
}
