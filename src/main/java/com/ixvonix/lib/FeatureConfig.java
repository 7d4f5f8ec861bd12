package com.ixvonix.lib;

/**
 * The build's feature switches as the settings screen reads them (which rows it offers and the
 * painting effect's default); each one is the build configuration's value.
 */
public final class FeatureConfig {
    private FeatureConfig() {}

    public static final boolean disableIAB = BuildConfig.disableIAB;
    public static final boolean doubleHints = BuildConfig.doubleHints;
    public static final boolean enableNewEventTab = BuildConfig.enableNewEventTab;
    public static final boolean enableSkin = BuildConfig.enableSkin;
    public static final boolean enableTreasureChest = BuildConfig.enableTreasureChest;
    public static final boolean paintAnimEffect = BuildConfig.paintAnimEffect;
    public static final boolean switchAutoChangeColor = BuildConfig.switchAutoChangeColor;
}
