package com.ixvonix.lib

/** One place a screen's ad can come from: the ad network and its ad unit id. */
class AdLocation(@JvmField val network: String, @JvmField val unitId: String) {
    override fun toString(): String = "$network:$unitId"
}
