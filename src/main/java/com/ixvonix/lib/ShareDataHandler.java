/*
 * Receives a map from task id to saved ExecuteStatus and pushes each matching status into the
 * princess event fragment's task views, which redraw through setTask. It returns Unit as a Kotlin
 * function must.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PrincessEventTaskView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved states of the tasks (shared by the activity's screens) changed: each princess picture
 * takes its task's new state and is drawn again.
 */
public final class ShareDataHandler implements Function1<Object, Object> {
    public final PrincessEventFragment fragment;

    public ShareDataHandler(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // A null value means there are no states yet, so no view is touched.
        if (value == null) {
            return Unit.INSTANCE;
        }
        Map<String, ExecuteStatus> states = (Map<String, ExecuteStatus>) value;
        // Slots 0 to 6 are read; an empty slot, a view without a brief, or a task with no saved
        // state is skipped and keeps what it shows.
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = fragment.getPrincessTaskView(i);
            PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
            ExecuteStatus status = brief != null ? states.get(brief.getId()) : null;
            if (status != null) {
                brief.setExecuteStatus(status);
                view.setTask(brief);
            }
        }
        return Unit.INSTANCE;
    }
}
