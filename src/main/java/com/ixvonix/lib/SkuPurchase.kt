package com.ixvonix.lib

/**
 * A purchase the store reported: the product (sku), its kind ("inapp" or "subs") and the token
 * that confirms it. Either may be missing in a broken report; the stores check them first.
 */
data class SkuPurchase(
    @JvmField val sku: String?,
    @JvmField val skuType: String?,
    @JvmField val purchaseToken: String?
)
