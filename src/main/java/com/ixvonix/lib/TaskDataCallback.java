package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.FuriousRacingEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.FuriousRacingTaskView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved states of the tasks changed (a task was painted): the furious racing event's tasks and
 * its poster take their new state, each finished race task is recorded in the event (one puzzle
 * piece each), and the screen's update is posted.
 */
public final class TaskDataCallback implements Function1<Object, Object> {
    public final FuriousRacingEventFragment fragment;

    public TaskDataCallback(FuriousRacingEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        if (value == null) {
            return Unit.INSTANCE;
        }
        Map<String, ExecuteStatus> states = (Map<String, ExecuteStatus>) value;
        FuriousRacingTaskView[] slots = {fragment.taskView1, fragment.taskView2, fragment.taskView3,
                fragment.taskView4, fragment.taskView5, fragment.taskView6};
        for (FuriousRacingTaskView slot : slots) {
            PaintingTaskBrief brief = slot == null ? null : slot.getTaskBrief();
            ExecuteStatus status = brief == null ? null : states.get(brief.getId());
            if (status != null) {
                brief.setExecuteStatus(status);
                slot.setTask(brief);
                if (status == ExecuteStatus.Done) {
                    FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().recordTaskDone(brief.getId());
                }
            }
        }
        PaintingTaskBrief poster = fragment.currentBrief;
        if (poster != null && states.get(poster.getId()) != null) {
            poster.setExecuteStatus(states.get(poster.getId()));
        }
        View view = fragment.getView();
        if (view != null) {
            view.post(fragment.updateRunnable);
        }
        return Unit.INSTANCE;
    }
}
