package com.ixvonix.lib;

/** One playing-time goal: painting for {@code time} minutes in all earns {@code reward} diamonds. */
public final class PlayingTimeLevel {
    public final int time;
    public final int reward;

    public PlayingTimeLevel(int time, int reward) {
        this.time = time;
        this.reward = reward;
    }
}
