package com.ixvonix.lib

/**
 * One place an ad can come from: the ad network and its ad unit id. Screens hand lists of them
 * (in order of preference) to art.ad.AdManager.
 */
class AdPlacement(@JvmField val network: String, @JvmField val unitId: String) {
    override fun toString(): String = "$network:$unitId"
}
