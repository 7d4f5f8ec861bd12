package com.ixvonix.lib

/** Diamond prices. */
object DiamondConfig {
    /** Diamonds spent to unlock one locked picture instead of watching a video. */
    @JvmField
    val unlockPicsCost: Int = 20
}
