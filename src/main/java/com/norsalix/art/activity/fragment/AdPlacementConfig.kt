package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AdPlacements

/** Ad placements of the screens' positions that have no list of their own. */
object AdPlacementConfig {
    /** The new-card unlock position ("unlock_new"). */
    @JvmField
    val newCardPlacements: List<AdPlacement> = AdPlacements.create("ad_location_unlock_new")
}
