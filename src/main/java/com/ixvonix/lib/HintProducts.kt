package com.ixvonix.lib

/**
 * The hint packs a store page binds: prepare fixes them for the page (the build's unlimited-hints
 * product, SkuConfig), so the price listener and the bound items name the same product.
 */
object HintProducts {
    private var unlimitedHints: String? = null

    @JvmStatic
    fun prepare() {
        unlimitedHints = SkuConfig.getUnlimitedHintsSku()
    }

    @JvmStatic
    fun unlimitedHintsSku(): String = unlimitedHints ?: SkuConfig.getUnlimitedHintsSku()
}
