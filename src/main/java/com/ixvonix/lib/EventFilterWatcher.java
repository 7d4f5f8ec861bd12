package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.EventReportActivity;

/** The event report's filter field: each change of the typed text filters the entries again. */
public final class EventFilterWatcher implements TextWatcher {
    public final EventReportActivity activity;

    public EventFilterWatcher(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterEvents(s == null ? "" : s.toString());
    }
}
