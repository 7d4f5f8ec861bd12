package com.ixvonix.lib;

/**
 * The player's playback info, handed as it is to the listeners it is sent to.
 */
public final class PlaybackInfoHolder {
}
