package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the host activity (activity scope) for the event pages it shows, such as a task
 * finished or unlocked elsewhere; each page decides what to do with them.
 */
public final class ActivityEventViewModel extends ViewModel {
    public final MutableLiveData<Object> events = new MutableLiveData<>();

    public LiveData<Object> getEvents() {
        return events;
    }
}
