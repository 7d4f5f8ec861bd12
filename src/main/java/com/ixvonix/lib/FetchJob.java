package com.ixvonix.lib;

import java.util.concurrent.Future;

/**
 * One running fetch of the game server's data (EventRepository.fetchJobs): a screen that closes
 * before it ends cancels it.
 */
public final class FetchJob {
    /** The state a fetch starts in: running, not cancelled. */
    public static final int DEFAULT_STATE = 0;

    private final Future<?> future;

    public FetchJob(Future<?> future) {
        this.future = future;
    }

    /** Still running: neither finished nor cancelled. */
    public boolean isActive() {
        return !future.isDone();
    }

    /** Stops the fetch; with mayInterrupt a fetch already running is interrupted too. */
    public void cancel(boolean mayInterrupt) {
        future.cancel(mayInterrupt);
    }
}
