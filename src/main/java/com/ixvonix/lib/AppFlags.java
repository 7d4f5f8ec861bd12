package com.ixvonix.lib;

/**
 * Build switches the task screens read: the diamond store entry, the once-per-task enter ad, and
 * the newer task-opening flow (painting screen started for the event's tasks).
 */
public final class AppFlags {
    public static final boolean diamondEnabled = BuildConfig.diamondStoreEnabled;
    public static final boolean enterAdEnabled = BuildConfig.enterAdOnce;

    private AppFlags() {
    }

    public static boolean isNewTaskFlow() {
        return FlavorConfig.isFlavor("newTaskFlow");
    }
}
