/*
 * Uses up the pending event key. When a paid unlock is found, the key is cleared, a per-event
 * boolean is written, and the event's LiveData is set to true so open screens update.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hears the card event's purchases: a paid unlocking of pictures marks the event bought for
 * (CardEventActivity.currentEventKey, set when the purchase started), in "misc_prefs" and in the
 * event's purchase state.
 */
public final class BillingHandler implements Function1<Object, Unit> {
    public static final String UNLOCK_PICS_SKU = "1.99_unlock_card_event_pics";

    private final CardEventActivity activity;

    public BillingHandler(CardEventActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        String eventKey = CardEventActivity.currentEventKey;
        // With no pending key, no purchase is tied to an event, so the list is ignored even when
        // it holds a paid unlock.
        if (eventKey == null || value == null) {
            return Unit.INSTANCE;
        }
        for (Purchase purchase : (List<Purchase>) value) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(UNLOCK_PICS_SKU)) {
                // The key is cleared first, so a later purchase list carrying the same paid unlock
                // grants nothing more. Only the first match is granted, hence the break below.
                CardEventActivity.currentEventKey = null;
                // For example, the key "spring" stores prefCardEventPurchased_spring = true.
                PrefUtils.putBoolean(activity, "prefCardEventPurchased_" + eventKey, true);
                CardEventInfo info = CardEventInfo.getEvent(eventKey);
                LiveData<Boolean> state = info != null ? info.getPurchaseLiveData() : null;
                // The state is set only when the event exists and exposes a MutableLiveData;
                // otherwise the preference alone records the purchase. setValue must run on the
                // main thread.
                if (state instanceof MutableLiveData) {
                    ((MutableLiveData<Boolean>) state).setValue(true);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
