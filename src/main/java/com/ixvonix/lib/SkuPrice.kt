package com.ixvonix.lib

import java.util.Currency

/**
 * A product's price as the store gives it: the formatted price (price), the amount in millionths
 * (priceAmountMicros) and the ISO currency code. The store screens read it under several names:
 * formattedPrice / priceText are the formatted price, priceMicros the amount.
 */
class SkuPrice(
    val productId: String,
    val productType: String,
    val price: String?,
    val priceAmountMicros: Long?,
    val priceCurrencyCode: String
) {
    val formattedPrice: String?
        get() = price

    val priceText: String?
        get() = price

    val priceMicros: Long?
        get() = priceAmountMicros

    /** The currency's symbol, such as "$" for USD; the code when it is not a known currency. */
    val currencySymbol: String
        get() = try {
            Currency.getInstance(priceCurrencyCode).getSymbol(java.util.Locale.US)
        } catch (e: IllegalArgumentException) {
            priceCurrencyCode
        }
}

/** The store screens' other names for [SkuPrice]. */
typealias SkuInfo = SkuPrice
typealias ProductPriceInfo = SkuPrice
typealias ProductDetailsInfo = SkuPrice
