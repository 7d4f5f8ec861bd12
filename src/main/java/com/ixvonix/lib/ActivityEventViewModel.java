package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the host activity (activity scope) for the event pages it shows, such as a task
 * finished or unlocked elsewhere; each page decides what to do with them. A task saved elsewhere
 * (the store's task states) comes as an event.
 */
public final class ActivityEventViewModel extends ViewModel {
    public final MutableLiveData<Object> events = new MediatorLiveData<>();

    public ActivityEventViewModel() {
        ((MediatorLiveData<Object>) events).addSource(TaskStore.instance.getTaskStates(), events::setValue);
    }

    public LiveData<Object> getEvents() {
        return events;
    }
}
