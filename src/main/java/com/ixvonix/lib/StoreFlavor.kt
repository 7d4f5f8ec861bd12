package com.ixvonix.lib

/**
 * Which form of the Christmas store this build shows: the remote-config driven store (the eta
 * flavour), the discount store (theta), or the store that shows plans as weekly prices.
 */
object StoreFlavor {
    @JvmStatic
    fun isRemoteConfigDriven(): Boolean = AppConfig.isEtaFlavor()

    @JvmStatic
    fun isDiscountStore(): Boolean = AppConfig.isThetaFlavor()

    @JvmStatic
    fun isWeeklyPriceStore(): Boolean = AppConfig.isFlavor("weeklyPriceStore")
}
