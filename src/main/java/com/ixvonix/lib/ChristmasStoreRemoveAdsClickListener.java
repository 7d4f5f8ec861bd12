package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.ChristmasStoreDialog;

/**
 * The Christmas store's remove-ads button (27) buys the removal of ads,
 * unless a purchase is pending or the store can't sell it now.
 */
public final class ChristmasStoreRemoveAdsClickListener implements View.OnClickListener {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStoreRemoveAdsClickListener(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String productId = SkuConfig.getRemoveAdsSku();
        Merchandise merchandise = MerchandiseStore.findMerchandise(productId);
        if (!dialog.isPendingPurchase && merchandise != null && merchandise.purchasable) {
            dialog.purchase(new PurchaseRequest(productId, "inapp", merchandise));
        }
    }
}
