package com.ixvonix.lib;

/**
 * The build's edition and tab-mode tests (BuildConfig.FLAVOR names the edition), and the edition's switches.
 */
public final class AppVariant {
    private AppVariant() {}

    /** Whether this build is the named flavour. */
    static boolean isFlavor(String name) {
        return BuildConfig.FLAVOR.equals(name);
    }

    /** The painting screen hides its settings button. */
    public static final boolean hideSettings = BuildConfig.hideSettings;

    public static boolean isAlternateEntry() {
        return isFlavor("alternateEntry");
    }

    public static boolean isBasicTabMode() {
        return isFlavor("basicTab");
    }

    public static boolean isChristmasEdition() {
        return isFlavor("christmas");
    }

    public static boolean isCompactTabMode() {
        return isFlavor("compactTab");
    }

    public static boolean isDailyEdition() {
        return isFlavor("daily");
    }

    public static boolean isDailySourceEdition() {
        return isFlavor("dailySource");
    }

    public static boolean isDateListEdition() {
        return isFlavor("dateList");
    }

    public static boolean isExitConfirmEdition() {
        return isFlavor("exitConfirm");
    }

    public static boolean isFinishRecordEdition() {
        return isFlavor("finishRecord");
    }

    public static boolean isGreetEdition() {
        return isFlavor("greet");
    }

    public static boolean isInstantLoadEdition() {
        return isFlavor("instantLoad");
    }

    public static boolean isKidsEdition() {
        return isFlavor("kids");
    }

    public static boolean isLiteEdition() {
        return isFlavor("lite");
    }

    public static boolean isMinimalTabMode() {
        return isFlavor("minimalTab");
    }

    public static boolean isNoPromoEdition() {
        return isFlavor("noPromo");
    }

    public static boolean isScaleInEdition() {
        return isFlavor("scaleIn");
    }

    public static boolean isStoreFreeEdition() {
        return isFlavor("storeFree");
    }

    /** Lite variants open tasks directly (the lite edition). */
    public static boolean isLiteVariant() {
        return isLiteEdition();
    }

    /** The painting screen is not used: the jigsaw flavours play their pictures elsewhere. */
    public static boolean isTaskActivityDisabled() {
        return AppFlavor.isJigsaw();
    }

    /** User pictures (upload tab) are offered. */
    public static boolean isUgcEnabled() {
        return BuildConfig.ugcEnabled;
    }
}
