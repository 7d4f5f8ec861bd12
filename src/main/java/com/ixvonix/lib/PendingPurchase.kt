package com.ixvonix.lib

/** A purchase to start: the product id and its kind ("inapp" or "subs"). */
class PendingPurchase(val sku: String?, val skuType: String?) {
    override fun toString(): String = "PendingPurchase(sku=$sku, skuType=$skuType)"
}
