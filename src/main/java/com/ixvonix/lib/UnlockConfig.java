package com.ixvonix.lib;

/** The event screens' unlock settings; the switch itself is UnlockState.adUnlockEnabled. */
public final class UnlockConfig {
    public static final Companion Companion = new Companion();

    private UnlockConfig() {}

    public static final class Companion {
        private Companion() {}
    }
}
