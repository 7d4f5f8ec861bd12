package com.ixvonix.lib;

/**
 * Delivers one StateChecker check's two answers to its listener (posted to its handler).
 */
public final class StateResultRunnable implements Runnable {
    public final StateChecker checker;
    public final boolean firstState;
    public final boolean secondState;

    public StateResultRunnable(StateChecker checker, boolean firstState, boolean secondState) {
        this.checker = checker;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public void run() {
        if (checker.listener != null) {
            checker.listener.onStateChecked(firstState, secondState);
        }
    }
}
