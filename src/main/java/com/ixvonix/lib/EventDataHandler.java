package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An event of the host activity (a task finished or unlocked elsewhere): the princess event shows
 * its buttons and the lock of each picture again from the saved state.
 */
public final class EventDataHandler implements Function1<Object, Object> {
    public final PrincessEventFragment fragment;

    public EventDataHandler(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object event) {
        if (event == null || fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        fragment.updateButtons();
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = fragment.getPrincessTaskView(i);
            PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
            if (brief != null) {
                view.setLock(!PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(brief.getId()));
            }
        }
        return Unit.INSTANCE;
    }
}
