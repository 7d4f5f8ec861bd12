package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * A screen's ad locations from remote config: the key holds "network:unit" entries separated by
 * commas, in order of preference; entries without a network or unit are skipped.
 */
object AdLocationList {
    @JvmStatic
    fun create(key: String): List<AdLocation> =
        FirebaseRemoteConfigManager.getInstance().getString(key, "").split(',').mapNotNull { entry ->
            val parts = entry.trim().split(':', limit = 2)
            if (parts.size == 2 && parts[0].isNotBlank() && parts[1].isNotBlank()) AdLocation(parts[0].trim(), parts[1].trim()) else null
        }
}
