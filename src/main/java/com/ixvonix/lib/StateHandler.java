/*
 * Takes a drawn task id through Kotlin's Function1 and updates the card-event screen: task view
 * slots 0 to 9 whose brief has that id are unlocked, then the task is highlighted and the buttons
 * redrawn.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.view.CardEventTaskView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows a card-event draw: the drawn task is highlighted and unlocked, the buttons redrawn. */
public final class StateHandler implements Function1<Object, Unit> {
    private final CardEventActivity activity;

    public StateHandler(CardEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object drawn) {
        String taskId = (String) drawn;
        for (int i = 0; i < 10; i++) {
            CardEventTaskView view = activity.getTaskView(i);
            // Slots without a view or without a brief are skipped rather than failing.
            if (view != null && view.getTaskBrief() != null && view.getTaskBrief().getId().equals(taskId)) {
                view.setLock(false);
            }
        }
        activity.highlightTask(taskId);
        activity.refreshButtons();
        return Unit.INSTANCE;
    }
}
