package com.ixvonix.lib

import com.norsalix.art.PaintingApplication

/** Whether the event tab shows its ad before an event opens: not for premium users. */
object AdSwitch {
    @JvmStatic
    val enabled: Boolean
        get() = !PaintingApplication.isPremiumUser
}
