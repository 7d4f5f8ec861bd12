package com.ixvonix.lib;

/**
 * A set of listeners that events are sent to.
 */
public final class EventListenerSet {
    private EventListenerSet() {
    }

    /** An event sent to each listener of the set. */
    public interface Event {
        void invoke(Object listener);
    }
}
