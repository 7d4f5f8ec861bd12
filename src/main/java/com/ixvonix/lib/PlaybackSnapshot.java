package com.ixvonix.lib;

/**
 * The player's state at one moment, as sent to its listeners.
 */
public final class PlaybackSnapshot {
    public final int playbackState;

    public PlaybackSnapshot(int playbackState) {
        this.playbackState = playbackState;
    }
}
