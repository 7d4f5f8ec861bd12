package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's configuration as the screens read it: the build's switches (BuildConfig) and its
 * flavour tests (the store-title and promotion flavours).
 */
public final class AppConfig {
    private AppConfig() {}

    public static final Boolean enableAdTicket = BuildConfig.enableAdTicket;
    public static final Boolean enableCollect = BuildConfig.enableCollect;
    public static final Boolean iabDiamond = BuildConfig.iabDiamond;
    public static final boolean diamondStoreEnabled = BuildConfig.diamondStoreEnabled;
    public static final boolean encryptedPack = BuildConfig.encryptedPack;

    /** Stores show the price per day (the daily-price flavour). */
    public static final Lazy<Boolean> dayPriceEnabled = LazyKt.lazy(FlavorConfig::isDailyPriceFlavor);
    /** The daily-price store labels its plan as a yearly subscription (that flavour only). */
    public static final Lazy<Boolean> useYearSubscribeLabel = LazyKt.lazy(() -> isFlavor("yearSubscribeLabel"));
    /** Stores show the full plan price rather than the weekly share (that flavour only). */
    public static final Lazy<Boolean> showFullPlanPrice = LazyKt.lazy(() -> isFlavor("fullPlanPrice"));
    /** The subscribe button says "subscribe" instead of naming the price (that flavour only). */
    public static final Lazy<Boolean> useGenericSubscribeText = LazyKt.lazy(() -> isFlavor("genericSubscribeText"));
    /** Settings hides the arrow on its remove-ads row when in-app billing is off. */
    public static final Lazy<Boolean> hideRemoveAdsArrow = LazyKt.lazy(() -> BuildConfig.disableIAB);

    /** The A/B test store page (with the pictures gallery) instead of the regular one. */
    public static boolean isTestStore() {
        return isFlavor("testStore");
    }

    static boolean isFlavor(String name) {
        return BuildConfig.FLAVOR.equals(name);
    }

    public static boolean isAlphaFlavor() { return isFlavor("alpha"); }
    public static boolean isBetaFlavor() { return isFlavor("beta"); }
    public static boolean isGammaFlavor() { return isFlavor("gamma"); }
    public static boolean isDeltaFlavor() { return isFlavor("delta"); }
    public static boolean isEpsilonFlavor() { return isFlavor("epsilon"); }
    public static boolean isZetaFlavor() { return isFlavor("zeta"); }
    public static boolean isEtaFlavor() { return isFlavor("eta"); }
    public static boolean isThetaFlavor() { return isFlavor("theta"); }
    public static boolean isIotaFlavor() { return isFlavor("iota"); }
    public static boolean isKappaFlavor() { return isFlavor("kappa"); }
    public static boolean isLambdaFlavor() { return isFlavor("lambda"); }
    public static boolean isMuFlavor() { return isFlavor("mu"); }
    public static boolean isNuFlavor() { return isFlavor("nu"); }
    public static boolean isPlainTitleFlavor() { return isFlavor("plainTitle"); }
    public static boolean isWhiteTitleFlavor() { return isFlavor("whiteTitle"); }
    public static boolean isPulseButtonFlavor() { return isFlavor("pulseButton"); }
    public static boolean isRemoveAdsFlavor() { return isFlavor("removeAds"); }

    /** Settings layouts: the colorize and grouped flavours have their own. */
    public static boolean isColorize() { return isFlavor("colorize"); }
    public static boolean isGrouped() { return isFlavor("grouped"); }
    /** Finished pictures are kept only on the device (no synced history). */
    public static boolean isLocalHistory() { return isFlavor("localHistory"); }
    /** The variant flavour reads its own task lists. */
    public static boolean isVariant() { return isFlavor("variant"); }

    public static boolean hideSaleBadge() { return isPlainTitleFlavor(); }
    public static boolean isChristmasThemeEnabled() { return AppVariant.isChristmasEdition(); }
    public static boolean isCustomFontEnabled() { return BuildConfig.customFontEnabled; }
    public static boolean isLoginHidden() { return BuildConfig.loginHidden; }
    public static boolean isWidgetEnabled() { return BuildConfig.widgetEnabled; }
}
