package com.ixvonix.lib;

import android.os.Handler;

/**
 * Asks a state source for its state twice (with and without its flag) off the caller's thread
 * (ActionRunnable 13) and hands both answers back on the handler's thread to the listener.
 */
public final class StateChecker {
    /** A state that can be asked with or without its flag. */
    public interface Source {
        boolean queryState(boolean flag);
    }

    /** Hears both answers of one check. */
    public interface Listener {
        void onStateChecked(boolean withFlag, boolean withoutFlag);
    }

    /** Held while the source is being changed; a check waits for it. */
    public final Object lock = new Object();
    public final Source source;
    public final Handler handler;
    public final Listener listener;

    public StateChecker(Source source, Handler handler, Listener listener) {
        this.source = source;
        this.handler = handler;
        this.listener = listener;
    }
}
