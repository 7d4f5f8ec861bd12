package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;

/**
 * A purchase button's click listener for several event screens; the action number picks the
 * screen. 2: the card event buys the unlocking of the event's pictures.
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

    @Override
    public void onClick(View view) {
        if (action == 2) {
            ((CardEventActivity) target).buyCardEvent((String) argument);
        }
    }
}
