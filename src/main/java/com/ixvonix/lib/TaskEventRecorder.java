package com.ixvonix.lib;

/** Records a task event (the unlocked task's description) in the app's analytics. */
public final class TaskEventRecorder {
    private TaskEventRecorder() {
    }

    public static void record(Object event) {
        Analytics.Companion.logEvent(BundleFactory.create("task", String.valueOf(event)), "Task_Unlock");
    }
}
