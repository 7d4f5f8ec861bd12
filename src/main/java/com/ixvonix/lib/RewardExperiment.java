package com.ixvonix.lib;

/** The daily quest's reward table group as the coin bonus asks it (ExperimentConfig's). */
public final class RewardExperiment {
    private RewardExperiment() {}

    public static boolean isFlatRewardGroup() {
        return ExperimentConfig.isSingleRewardEnabled();
    }

    public static boolean isLevelTenBonusGroup() {
        return ExperimentConfig.isLevelTenBonusEnabled();
    }

    public static boolean isTieredRewardGroup() {
        return ExperimentConfig.isTieredRewardEnabled();
    }
}
