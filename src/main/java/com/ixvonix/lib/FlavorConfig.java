package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Layout and store choices that differ between flavours: each test is true in the flavour of
 * that name (BuildConfig.FLAVOR); the store and ad-ticket choices follow the build's switches.
 */
public final class FlavorConfig {
    private FlavorConfig() {}

    static boolean isFlavor(String name) {
        return BuildConfig.FLAVOR.equals(name);
    }

    /** My works adjusts its top view (hidden or kept as space). */
    public static final Lazy<Boolean> adjustTopView = LazyKt.lazy(() -> isFlavor("adjustTopView") || hidesTopView());
    /** My works' tabs switch typeface with their selection. */
    public static final Lazy<Boolean> switchTabTypeface = LazyKt.lazy(() -> usesMediumFont() || usesMediumTabFont());
    /** The reward dialog keeps the countdown's space when it hides it. */
    public static final boolean keepCountdownSpace = isFlavor("keepCountdownSpace");

    public static boolean hasWidgetEntry() { return BuildConfig.widgetEnabled; }
    public static boolean hidesAchievementList() { return isFlavor("noAchievementList"); }
    public static boolean hidesSideTabs() { return isFlavor("noSideTabs"); }
    public static boolean hidesSyncDetails() { return isFlavor("noSyncDetails"); }
    public static boolean hidesTopView() { return isFlavor("noTopView"); }
    public static boolean scrollThresholdIsPageHeight() { return isFlavor("pageScrollThreshold"); }
    public static boolean usesMediumFont() { return isFlavor("mediumFont"); }
    public static boolean usesMediumTabFont() { return isFlavor("mediumTabFont"); }

    public static boolean isChristmasBannerFlavor() { return isFlavor("christmasBanner"); }
    public static boolean isDailyPriceFlavor() { return isFlavor("dailyPrice"); }
    public static boolean isHalloweenPricingFlavor() { return isFlavor("halloweenPricing"); }
    public static boolean isHalloweenPricingFlavorV2() { return isFlavor("halloweenPricingV2"); }
    public static boolean isRemoveAdsFlavor() { return AppConfig.isRemoveAdsFlavor(); }
    public static boolean isRemoveAdsSaleFlavor() { return isFlavor("removeAdsSale"); }
    public static boolean isTaskListFlavor() { return isFlavor("taskList"); }

    /** The reward dialog offers the store (hints and diamonds for money). */
    public static boolean isStoreEnabled() { return BuildConfig.storeEnabled && !BuildConfig.disableIAB; }
    /** The remove-ads offer is switched off. */
    public static boolean isRemoveAdDisabled() { return BuildConfig.disableIAB; }
    /** Ad tickets (a free unlock earned by ads) are used. */
    public static boolean isAdTicketEnabled() { return BuildConfig.enableAdTicket; }
    /** The reward dialog titles name the ad ticket. */
    public static boolean isAdTicketTitleEnabled() { return BuildConfig.enableAdTicket && isFlavor("adTicketTitle"); }
    /** The reward dialog uses the jigsaw titles. */
    public static boolean isJigsawTitleEnabled() { return AppFlavor.isJigsaw(); }
}
