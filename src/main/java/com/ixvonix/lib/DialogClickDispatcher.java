package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.ChristmasStoreDialog;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;

/**
 * A click listener shared by dialogs; type picks the branch and the target is that branch's dialog.
 * 22: the Christmas store's 50-hint card buys the pack (unless a purchase is pending or the store
 * can't sell it now). 26: the painting exit confirmation's close button (logged, the dialog closes,
 * painting goes on).
 */
public final class DialogClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 22: {
                ChristmasStoreDialog dialog = (ChristmasStoreDialog) target;
                String productId = "5.99usd_50hints";
                Merchandise merchandise = MerchandiseStore.findMerchandise(productId);
                if (!dialog.isPendingPurchase && merchandise != null && merchandise.purchasable) {
                    dialog.purchase(new PurchaseRequest(productId, "inapp", merchandise));
                }
                break;
            }
            case 26:
            default: {
                ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog) target;
                Bundle bundle = BundleFactory.create("btn_text", "close");
                Analytics.logEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
