package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import com.norsalix.art.activity.CardEventActivity;

/**
 * A purchase button's click listener for several event screens; the action number picks the
 * screen. 2: the card event buys the unlocking of the event's pictures. 10: the princess event asks
 * for its product (every picture unlocked); its purchase watcher starts the store's flow.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    private final int action;
    private final Object target;
    private final Object argument;

    public PurchaseClickListener(int action, CardEventActivity activity, String eventKey) {
        this.action = action;
        this.target = activity;
        this.argument = eventKey;
    }

    public PurchaseClickListener(int action, PrincessEventFragment fragment, FragmentActivity activity) {
        this.action = action;
        this.target = fragment;
        this.argument = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 2) {
            ((CardEventActivity) target).buyCardEvent((String) argument);
        } else if (action == 10) {
            ((PrincessEventFragment) target).billingViewModel.purchaseData.setValue(
                    new SkuPurchase(PurchaseDataHandler.PRINCESS_EVENT_SKU, "inapp", null));
        }
    }
}
