package com.ixvonix.lib

/** The store's product kinds as the store dialogs ask them (the lists are SkuConfig's). */
object SkuManager {
    @JvmStatic
    fun getSubscriptionSkus(): Set<String> = SkuConfig.getSubscriptionSkus()

    @JvmStatic
    fun isUnlimitedHintsSku(sku: String?): Boolean = SkuConfig.isUnlimitedHintSku(sku)
}
