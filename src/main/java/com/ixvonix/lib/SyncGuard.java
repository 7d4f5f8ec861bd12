package com.ixvonix.lib;

/**
 * Work that runs as one guarded section.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    /** One section of work; its result is handed back to whoever ran it. */
    public interface Section {
        Object execute();
    }
}
