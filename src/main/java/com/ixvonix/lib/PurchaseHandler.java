/*
 * Callback run with the purchase result; it does nothing for anything but Boolean.TRUE. Otherwise
 * it adds each task id of the event to the saved unlocked list, skipping ids already there, then
 * saves the info, unlocks the activity's task views and refreshes its buttons.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Once a card event's pictures are bought, every task of the event is unlocked and shown so. */
public final class PurchaseHandler implements Function1<Object, Unit> {
    private final CardEventActivity activity;
    private final CardEventInfo info;

    public PurchaseHandler(CardEventActivity activity, CardEventInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public Unit invoke(Object bought) {
        if (!Boolean.TRUE.equals(bought)) {
            return Unit.INSTANCE;
        }
        // Ids are added to the list that the save info returns, and saveCardEventSaveInfo below
        // stores them, so it must come after this loop.
        List<String> unlocked = info.getCardEventSaveInfo().getUnlockedTaskIdList();
        for (PaintingTaskBrief task : info.getResList()) {
            if (!unlocked.contains(task.getId())) {
                unlocked.add(task.getId());
            }
        }
        info.saveCardEventSaveInfo();
        // Slots 0 to 9 are visited; a slot for which getTaskView gives null is skipped.
        for (int i = 0; i < 10; i++) {
            CardEventTaskView view = activity.getTaskView(i);
            if (view != null) {
                view.setLock(false);
            }
        }
        activity.refreshButtons();
        return Unit.INSTANCE;
    }
}
