package com.ixvonix.lib;

/**
 * The player's events.
 */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    /** Hears the player's state change. */
    public interface Listener {
        void onPlaybackStateChanged(int playbackState);
    }
}
