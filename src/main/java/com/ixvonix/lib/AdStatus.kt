package com.ixvonix.lib

import com.norsalix.art.PaintingApplication

/** Whether ads are shown at all: never to a premium user. */
object AdStatus {
    @JvmStatic
    val isAdEnabled: Boolean
        get() = !PaintingApplication.isPremiumUser

    @JvmStatic
    val enabled: Boolean
        get() = isAdEnabled
}
