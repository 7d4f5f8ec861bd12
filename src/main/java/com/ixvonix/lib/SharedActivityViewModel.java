package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the host activity for its tab fragments (activity scope), such as "scroll_to_top"
 * when the user taps the current tab again.
 */
public final class SharedActivityViewModel extends ViewModel {
    public static final String EVENT_SCROLL_TO_TOP = "scroll_to_top";

    private final MutableLiveData<String> events = new MutableLiveData<>();

    public MutableLiveData<String> getEvents() {
        return events;
    }
}
