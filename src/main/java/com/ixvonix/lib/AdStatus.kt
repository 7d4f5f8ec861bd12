package com.ixvonix.lib

import com.norsalix.art.PaintingApplication

/** Whether ads are shown at all: never to a premium user, nor once the removal of ads was bought. */
object AdStatus {
    @JvmStatic
    val isAdEnabled: Boolean
        get() = !PaintingApplication.isPremiumUser && !PrefUtils.getBoolean(BillingViewModel.KEY_ADS_REMOVED, false)

    @JvmStatic
    val enabled: Boolean
        get() = isAdEnabled
}
