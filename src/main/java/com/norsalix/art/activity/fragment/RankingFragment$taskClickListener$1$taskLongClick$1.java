package com.norsalix.art.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the long-press preview of a ranking task goes away: the highlight over the ranking
 * list is taken away again.
 */
public final class RankingFragment$taskClickListener$1$taskLongClick$1 implements Function0<Unit> {
    public final RankingFragment$taskClickListener$1 listener;

    public RankingFragment$taskClickListener$1$taskLongClick$1(RankingFragment$taskClickListener$1 listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        listener.onHighlightChanged(false, null, null);
        return Unit.INSTANCE;
    }
}
