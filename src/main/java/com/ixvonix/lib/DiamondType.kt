package com.ixvonix.lib

/** What diamonds are spent on, with the price of each. */
enum class DiamondType(@JvmField val cost: Int) {
    /** A reward (hint or unlock) taken for diamonds instead of a video. */
    DEFAULT(DiamondConfig.unlockPicsCost),

    /** A locked task unlocked for diamonds. */
    TASK_UNLOCK(DiamondConfig.unlockPicsCost)
}
