package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * The promotion store's 800-diamond pack (13): a tap buys the product when the store sells it and is logged with its price.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final PromotionStoreDialog dialog;
    public final int type;

    public DialogClickListener(PromotionStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        PromotionStorePacks.buy(dialog, "3.99usd_800diamonds", "3.99");
    }
}
