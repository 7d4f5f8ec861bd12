package com.ixvonix.lib;

/**
 * A click callback and the tracker that forwards a view's click to it (ClickDispatcher type 14,
 * which tolerates a missing callback).
 */
public final class ClickEvents {
    private ClickEvents() {
    }

    public interface ClickCallback {
        void onClicked();
    }

    public static final class ClickTracker {
        /** Read by ClickDispatcher before it runs the callback; it only makes sure the class is loaded. */
        public static int $r8$clinit;

        private ClickTracker() {
        }
    }
}
