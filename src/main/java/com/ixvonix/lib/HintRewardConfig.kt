package com.ixvonix.lib

/** How many hints one watched reward ad grants. */
object HintRewardConfig {
    @JvmField
    var rewardHintCount = 3
}
