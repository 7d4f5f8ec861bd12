package com.ixvonix.lib;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The A/B test switches, read from remote config; a switch the config does not hold is off.
 */
public final class AbTestConfig {
    private AbTestConfig() {
    }

    /** The daily guide dialog's close is not logged. */
    public static boolean isDailyGuideLogDisabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ab_daily_guide_log_disabled");
    }

    /** This install runs as the lite build. */
    public static boolean isLiteBuild() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ab_lite_build");
    }

    /** The lite build's feedback (no feedback reward, the app's own name in the mail title). */
    public static boolean isLiteFeedbackEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ab_lite_feedback");
    }

    /** The yearly plan is offered at its discount price. */
    public static boolean isYearlyDiscount() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ab_yearly_discount");
    }

    /** The yearly discount price test group. */
    public static boolean isYearlyDiscountTest() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ab_yearly_discount_test");
    }
}
