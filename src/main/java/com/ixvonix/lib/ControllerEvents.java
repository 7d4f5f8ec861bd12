package com.ixvonix.lib;

/**
 * Holds the listener type of ViewController; ClickDispatcher type 10 calls it on a tap.
 */
public final class ControllerEvents {
    private ControllerEvents() {
    }

    public interface ControllerListener {
        void onAction();
    }
}
