package com.ixvonix.lib;

/**
 * The build's configuration, as the build tool writes it for one flavour: the flavour's name and
 * the switches it sets. AppConfig, AppFlavor, AppVariant, FlavorConfig and FeatureFlags read it.
 */
public final class BuildConfig {
    private BuildConfig() {}

    /** This build's flavour; each flavour test compares it with the flavour's name. */
    public static final String FLAVOR = "main";

    /** Published on the newer store channel (its first-purchase offers apply). */
    public static final boolean IS_NEW_CHANNEL = true;

    /** Diamonds are sold through in-app billing. */
    public static final Boolean iabDiamond = Boolean.TRUE;
    /** In-app billing is switched off in this build. */
    public static final Boolean disableIAB = Boolean.FALSE;
    public static final Boolean enableAdTicket = Boolean.TRUE;
    public static final Boolean enableCollect = Boolean.TRUE;
    public static final Boolean enableAchievement = Boolean.TRUE;
    public static final Boolean enableModule = Boolean.TRUE;
    public static final Boolean enableNewEventTab = Boolean.TRUE;
    public static final Boolean enableTreasureChest = Boolean.TRUE;
    public static final Boolean doubleHints = Boolean.TRUE;
    public static final Boolean halloweenStore = Boolean.TRUE;
    public static final Boolean orientationRotation = Boolean.TRUE;
    public static final Boolean paintAnimEffect = Boolean.TRUE;
    public static final Boolean switchAutoChangeColor = Boolean.TRUE;
    public static final Boolean observeTaskState = Boolean.TRUE;
    /** An enter ad is shown once per task (the task ids are remembered). */
    public static final Boolean enterAdOnce = Boolean.FALSE;
    public static final Boolean goButtonAnimationEnabled = Boolean.TRUE;
    public static final Boolean recommendCarouselEnabled = Boolean.TRUE;
    /** Tasks unlocked by an ad stay unlocked. */
    public static final Boolean rememberAdUnlockedTasks = Boolean.TRUE;
    /** Event tasks not yet unlocked open after a rewarded ad (UnlockState). */
    public static final Boolean eventAdUnlock = Boolean.TRUE;
    public static final Boolean diamondStoreEnabled = Boolean.TRUE;
    /** Packs are sold as one encrypted bundle. */
    public static final Boolean encryptedPack = Boolean.FALSE;
    public static final Boolean widgetEnabled = Boolean.TRUE;
    /** The settings offer the skin (theme) choice. */
    public static final Boolean enableSkin = Boolean.TRUE;
    public static final Boolean ugcEnabled = Boolean.TRUE;
    public static final Boolean hintStoreEnabled = Boolean.TRUE;
    public static final Boolean storeEnabled = Boolean.TRUE;
    public static final Boolean customFontEnabled = Boolean.TRUE;
    public static final Boolean loginHidden = Boolean.FALSE;
    public static final Boolean restricted = Boolean.FALSE;
    public static final Boolean hideSettings = Boolean.FALSE;
    /** Events are also written to the second analytics log. */
    public static final Boolean analyticsMirror = Boolean.FALSE;
}
