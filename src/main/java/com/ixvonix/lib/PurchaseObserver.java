package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;

/**
 * Purchase events: 3 the theme detail reloads its theme (bought pictures show unlocked), 8 the
 * promotion store and 16 the swim event hand the chosen product on to billing.
 */
public final class PurchaseObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public PurchaseObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 3:
                ((ThemeDetailActivity) target).reloadTheme();
                break;
            case 8:
                ((PromotionStoreDialog) target).notifySkuPurchased((SkuPurchase) value);
                break;
            default:
                ((SwimEventFragment) target).notifySkuPurchased((SkuPurchase) value);
                break;
        }
    }
}
