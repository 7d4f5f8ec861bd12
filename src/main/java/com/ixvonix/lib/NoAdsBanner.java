package com.ixvonix.lib;

/**
 * The gallery's "no ads" banner. ClickDispatcher type 11 passes a tap on it to the wrapped click
 * listener and logs it.
 */
public final class NoAdsBanner {
    private NoAdsBanner() {
    }

    public static final class ClickConfig {
        /** Read by ClickDispatcher before it forwards the click; it only makes sure the class is loaded. */
        public static int $r8$clinit;

        private ClickConfig() {
        }
    }
}
