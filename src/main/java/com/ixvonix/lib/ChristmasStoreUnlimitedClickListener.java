package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.ChristmasStoreDialog;

/**
 * The Christmas store's unlimited-hints card (28) buys Christmas unlimited hints,
 * unless a purchase is pending or the store can't sell it now.
 */
public final class ChristmasStoreUnlimitedClickListener implements View.OnClickListener {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStoreUnlimitedClickListener(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String productId = "6.99usd_unlimitedhints_xmas";
        Merchandise merchandise = MerchandiseStore.findMerchandise(productId);
        if (!dialog.isPendingPurchase && merchandise != null && merchandise.purchasable) {
            dialog.purchase(new PurchaseRequest(productId, "inapp", merchandise));
        }
    }
}
