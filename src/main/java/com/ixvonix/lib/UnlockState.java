package com.ixvonix.lib;

/**
 * Whether event tasks not yet unlocked need a rewarded ad to open (the build's switch); when off,
 * every task opens at once.
 */
public final class UnlockState {
    public static final boolean adUnlockEnabled = BuildConfig.eventAdUnlock;

    private UnlockState() {}
}
