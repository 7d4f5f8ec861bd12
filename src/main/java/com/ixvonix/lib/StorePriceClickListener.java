package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * The promotion store's cheapest packs: 0 the 100-diamond pack, 1 the 400-coin pack (the same product in the jigsaw build's coin store). A tap buys the product when the store sells it and is logged with its price.
 */
public final class StorePriceClickListener implements View.OnClickListener {
    public final PromotionStoreDialog dialog;
    public final int type;

    public StorePriceClickListener(PromotionStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        PromotionStorePacks.buy(dialog, "0.99usd_100diamonds", "0.99");
    }
}
