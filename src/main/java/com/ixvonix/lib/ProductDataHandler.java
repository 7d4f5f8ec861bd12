/*
 * Callback that receives a map of prices keyed by product id and shows the formatted price when
 * the princess product is present and the fragment's price view exists; it always returns Unit.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The store's prices arrived: the princess event's purchase button shows its product's price. */
public final class ProductDataHandler implements Function1<Object, Object> {
    public final PrincessEventFragment fragment;

    public ProductDataHandler(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // A null value, or a map without this product, gives null, so the text stays as it was.
        SkuPrice price = value == null ? null : ((Map<String, SkuPrice>) value).get(PurchaseDataHandler.PRINCESS_EVENT_SKU);
        if (price != null && fragment.priceText != null) {
            fragment.priceText.setText(price.getFormattedPrice());
        }
        return Unit.INSTANCE;
    }
}
