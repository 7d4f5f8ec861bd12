package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

/** Keeps the feedback options the player ticked in the list. */
public final class SelectedOptionFilter implements Function1<FeedbackOption, Boolean> {
    public final FeedbackAdapter adapter;

    public SelectedOptionFilter(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(FeedbackOption option) {
        return adapter.selectedItems.contains(option);
    }
}
