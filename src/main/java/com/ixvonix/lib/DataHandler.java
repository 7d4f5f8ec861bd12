package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** When the player's props change, the card event redraws its buttons (start and its count). */
public final class DataHandler implements Function1<Object, Unit> {
    private final CardEventActivity activity;

    public DataHandler(CardEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object props) {
        activity.refreshButtons();
        return Unit.INSTANCE;
    }
}
