package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ChristmasStoreDialog;

import java.util.HashMap;

/**
 * The Christmas store's hint cards follow the hints (9): the cards show the prices billing knows
 * (12 hints, 50 hints, unlimited hints), and while unlimited hints are held the unlimited card is
 * dimmed and can't be tapped.
 */
public final class ChristmasStoreUnlimitedObserver implements Observer<Boolean> {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStoreUnlimitedObserver(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean unlimited) {
        boolean held = Boolean.TRUE.equals(unlimited);
        dialog.hintRight.setEnabled(!held);
        dialog.hintRight.setAlpha(held ? 0.5f : 1f);
        if (dialog.billingViewModel == null) {
            return;
        }
        HashMap<String, SkuPrice> prices = dialog.billingViewModel.inAppPrices.getValue();
        if (prices == null) {
            return;
        }
        show(prices.get("1.99usd_12hints"), dialog.priceLeft);
        show(prices.get("5.99usd_50hints"), dialog.priceMiddle);
        show(prices.get("6.99usd_unlimitedhints_xmas"), dialog.priceRight);
    }

    private static void show(SkuPrice price, TextView view) {
        if (price != null && view != null) {
            view.setText(price.getFormattedPrice());
        }
    }
}
