package com.ixvonix.lib;

/**
 * Feature switches read by the screens: the build's switches (BuildConfig) and the subscription
 * state that billing keeps here.
 */
public final class FeatureFlags {
    private FeatureFlags() {}

    public static final Boolean disableIAB = BuildConfig.disableIAB;
    public static final Boolean doubleHints = BuildConfig.doubleHints;
    public static final Boolean enableAchievement = BuildConfig.enableAchievement;
    public static final Boolean enableAdTicket = BuildConfig.enableAdTicket;
    public static final Boolean enableCollect = BuildConfig.enableCollect;
    public static final Boolean enableCollection = BuildConfig.enableCollect;
    public static final Boolean enableModule = BuildConfig.enableModule;
    public static final Boolean enableNewEventTab = BuildConfig.enableNewEventTab;
    public static final Boolean enableTreasureChest = BuildConfig.enableTreasureChest;
    public static final Boolean enterAdOnce = BuildConfig.enterAdOnce;
    public static final Boolean goButtonAnimationEnabled = BuildConfig.goButtonAnimationEnabled;
    public static final Boolean halloweenStore = BuildConfig.halloweenStore;
    public static final Boolean iabDiamond = BuildConfig.iabDiamond;
    public static final Boolean orientationRotation = BuildConfig.orientationRotation;
    public static final Boolean paintAnimEffect = BuildConfig.paintAnimEffect;
    public static final Boolean recommendCarouselEnabled = BuildConfig.recommendCarouselEnabled;
    public static final Boolean rememberAdUnlockedTasks = BuildConfig.rememberAdUnlockedTasks;
    public static final Boolean switchAutoChangeColor = BuildConfig.switchAutoChangeColor;

    /** Whether a subscription is active; BillingViewModel sets it from the purchases it reads. */
    public static volatile boolean isSubscribed = false;

    public static boolean isHintStoreEnabled() {
        return BuildConfig.hintStoreEnabled && !disableIAB;
    }

    /** Restricted builds (no purchases or shares from event screens). */
    public static boolean isRestricted() {
        return BuildConfig.restricted;
    }
}
