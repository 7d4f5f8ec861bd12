package com.ixvonix.lib

/**
 * Makes a screen's own rewarded-ad helper (the "reward" placement): each screen that plays reward
 * videos (the Christmas store, the constellations and furious racing events) holds one, attaches it
 * when it starts and releases it when it goes.
 */
object AdHelperFactory {
    @JvmStatic
    fun create(): RewardAdHelper = RewardAdHelper("reward")
}
