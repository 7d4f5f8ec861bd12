package com.ixvonix.lib;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/**
 * The daily quest's experiments, read from remote config: which reward table pays the quest levels
 * ("daily_quest_reward_group": single, level_ten_bonus or tiered; tiered when the config holds none)
 * and which reward window layout is shown ("daily_quest_layout": v1, v2 or v3; the classic window
 * when it holds none).
 */
public final class ExperimentConfig {
    private ExperimentConfig() {}

    static final String KEY_REWARD_GROUP = "daily_quest_reward_group";
    static final String KEY_LAYOUT = "daily_quest_layout";

    private static String rewardGroup() {
        return FirebaseRemoteConfigManager.getInstance().getString(KEY_REWARD_GROUP, "tiered");
    }

    private static String layout() {
        return FirebaseRemoteConfigManager.getInstance().getString(KEY_LAYOUT, "");
    }

    /** Every finished level pays 1. */
    public static boolean isSingleRewardEnabled() {
        return "single".equals(rewardGroup());
    }

    /** Level 10 pays 2, the others 1. */
    public static boolean isLevelTenBonusEnabled() {
        return "level_ten_bonus".equals(rewardGroup());
    }

    /** Levels pay by tier (1: 2, 3 and 5: 5, 7 and 10: 10). */
    public static boolean isTieredRewardEnabled() {
        return "tiered".equals(rewardGroup());
    }

    public static boolean isDailyQuestLayoutEnabled() {
        return "v1".equals(layout());
    }

    public static boolean isDailyQuestLayoutV2Enabled() {
        return "v2".equals(layout());
    }

    public static boolean isDailyQuestLayoutV3Enabled() {
        return "v3".equals(layout());
    }
}
