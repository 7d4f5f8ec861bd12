package com.ixvonix.lib;

/**
 * The switches the painting screen reads (the same build switches as FeatureFlags).
 */
public final class RemoteSwitches {
    private RemoteSwitches() {}

    public static final boolean disableIAB = FeatureFlags.disableIAB;
    public static final boolean doubleHints = FeatureFlags.doubleHints;
    public static final boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
    public static final boolean paintAnimEffect = FeatureFlags.paintAnimEffect;
    /** The painting screen observes the task's saved state to refresh its views. */
    public static final boolean observeTaskState = BuildConfig.observeTaskState;
}
