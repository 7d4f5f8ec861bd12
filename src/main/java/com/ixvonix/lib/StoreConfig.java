package com.ixvonix.lib;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/**
 * Which store page the promotion entry points open, and how the subscription pages show their
 * prices: the default (hints) store and the Christmas store are flavour tests (BuildConfig.FLAVOR),
 * the per-week prices follow remote config "monthly_weekly_price_enable".
 */
public final class StoreConfig {
    private StoreConfig() {
    }

    /** The monthly and yearly plans also show their price per week. */
    public static boolean isWeeklyPriceEnabled() {
        return FirebaseRemoteConfigManager.Companion.getInstance().isMonthlyWeeklyPriceEnabled();
    }

    /** The promotion entry points open the default (hints) store (the default-store flavour). */
    public static boolean isDefaultStoreEnabled() {
        return AppConfig.isFlavor("defaultStore");
    }

    /** The promotion entry points open the Christmas store (the Christmas edition). */
    public static boolean isChristmasStoreEnabled() {
        return AppVariant.isChristmasEdition();
    }
}
