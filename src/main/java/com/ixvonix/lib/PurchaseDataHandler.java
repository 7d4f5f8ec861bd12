package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A purchase the princess event asked for (its purchase button): the store's purchase flow starts
 * for the event's product; once it is paid every picture of the event is unlocked and the screen
 * shows it.
 */
public final class PurchaseDataHandler implements Function1<Object, Object> {
    /** The product that unlocks every picture of the princess event. */
    public static final String PRINCESS_EVENT_SKU = "1.99_unlock_princess_event_pics";

    public final PrincessEventFragment fragment;

    public PurchaseDataHandler(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        SkuPurchase purchase = (SkuPurchase) value;
        FragmentActivity activity = fragment.getActivity();
        if (purchase == null || activity == null || !PRINCESS_EVENT_SKU.equals(purchase.sku)) {
            return Unit.INSTANCE;
        }
        fragment.billingViewModel.launchPurchase(activity, purchase.sku, purchase.skuType, paid -> {
            if (Boolean.TRUE.equals(paid)) {
                unlockAll();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void unlockAll() {
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = fragment.getPrincessTaskView(i);
            PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
            if (brief != null) {
                info.unlockTask(brief.getId(), 0);
                view.setLock(false);
            }
        }
        if (fragment.getView() != null) {
            fragment.updateButtons();
        }
    }
}
