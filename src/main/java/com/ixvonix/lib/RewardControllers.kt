package com.ixvonix.lib

/** Makes the rewarded-video controller a screen holds. */
object RewardControllers {
    @JvmStatic
    fun create(): RewardController = RewardController()
}
