package com.ixvonix.lib;

import com.norsalix.art.activity.FeedbackActivity;

/** A tap on a feedback choice: submit is enabled while at least one choice is selected. */
public final class FeedbackItemListener {
    public final FeedbackActivity activity;

    public FeedbackItemListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(FeedbackOption option) {
        activity.tvSubmit.setEnabled(!activity.adapter.selectedItems.isEmpty());
    }
}
