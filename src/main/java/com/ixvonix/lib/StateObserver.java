/*
 * Writes formatted store prices into the promotion dialog's labels whenever a map of product id to
 * SkuPrice is delivered. Each of the three diamond products sets its diamond label and its paired
 * coin label; the unlimited-hints product sets a single label.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The promotion store's prices (5): when the store's products arrive, each pack shows its price
 * (the coin packs are the diamond products of the jigsaw build) and unlimited hints theirs.
 */
public final class StateObserver implements Observer<HashMap<String, SkuPrice>> {
    public final PromotionStoreDialog dialog;
    public final int type;

    public StateObserver(PromotionStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onChanged(HashMap<String, SkuPrice> prices) {
        // A null map leaves every label unchanged.
        if (prices == null) {
            return;
        }
        show(prices.get("0.99usd_100diamonds"), dialog.getDiamonds100Price(), dialog.getCoins400Price());
        show(prices.get("1.99usd_300diamonds"), dialog.getDiamonds300Price(), dialog.getCoins1000Price());
        show(prices.get("3.99usd_800diamonds"), dialog.getDiamonds800Price(), dialog.getCoins2000Price());
        // No second label here, so show writes only the first.
        show(prices.get(SkuConfig.getUnlimitedHintsSku()), dialog.getUnlimitedHintsPrice(), null);
    }

    private static void show(SkuPrice price, TextView first, TextView second) {
        // A product missing from the map, or one without a formatted price, keeps its labels'
        // previous text.
        if (price == null || price.getFormattedPrice() == null) {
            return;
        }
        for (TextView view : new TextView[]{first, second}) {
            if (view != null) {
                view.setText(price.getFormattedPrice());
            }
        }
    }
}
