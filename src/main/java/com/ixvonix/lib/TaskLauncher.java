package com.ixvonix.lib;

/** Opens a task once whatever must come first has run: an action held until then. */
public final class TaskLauncher {
    private TaskLauncher() {
    }

    public abstract static class Action {
        public abstract void runTaskAction();
    }

    /** Runs the action now. */
    public static void run(Action action) {
        action.runTaskAction();
    }
}
