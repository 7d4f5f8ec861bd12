/*
 * Function1 that replaces the fragment's processingTaskIds with the incoming set and returns Unit.
 */
package com.ixvonix.lib;

import java.util.Set;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionUpdater extends Lambda implements Function1 {
    @Override
    public final Object invoke(final Object o) {
        final Set set = (Set) o;
        // Clearing first drops any ids missing from the new set; a null set fails the check below
        // only after the clear has already emptied the collection.
        this.fragment.processingTaskIds.clear();
        final Set processingTaskIds = this.fragment.processingTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        processingTaskIds.addAll(set);
        return Unit.INSTANCE;
    }

    public SelectionUpdater(final FuriousRacingEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final FuriousRacingEventFragment fragment;
}
