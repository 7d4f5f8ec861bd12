// Stand-in for the BidMachine SDK class io.bidmachine.media3.common.util.ListenerSet: the SDK can't be had here.
// The app's ListenerAdapter implements its Event type.
package io.bidmachine.media3.common.util;

public class ListenerSet {
    /** An event sent to each listener; the app's ListenerAdapter implements it. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
