package com.norsalix.art.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the long-press preview of a ranking task goes away: the highlight over the ranking
 * list is taken away again.
 */
public final class RankingPreviewDismissAction implements Function0<Unit> {
    public final RankingTaskClickListener listener;

    public RankingPreviewDismissAction(RankingTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        listener.onHighlightChanged(false, null, null);
        return Unit.INSTANCE;
    }
}
