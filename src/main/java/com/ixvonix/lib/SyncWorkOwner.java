package com.ixvonix.lib;

/**
 * Owns a piece of work to be performed when its section runs.
 */
public final class SyncWorkOwner {
    /** A piece of work. */
    public interface Work {
        void perform();
    }

    public final Work work;

    public SyncWorkOwner(Work work) {
        this.work = work;
    }
}
