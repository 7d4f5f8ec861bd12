/*
 * Takes a map from task id to saved state, writes each matching state onto the event's task
 * briefs, and redraws the six fixed task views in list order.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved states of the tasks changed (a task was painted): the badge event's tasks take their
 * new state, finished ones are recorded in the event, and the task views are drawn again.
 */
public final class BadgeEventRefreshCallback implements Function1<Object, Object> {
    public final BadgeEventActivity activity;

    public BadgeEventRefreshCallback(BadgeEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        BadgeEventInfo info = activity.badgeEventInfo;
        // Nothing happens until the event info has loaded, and a null map also leaves everything
        // as it is.
        if (info == null || value == null) {
            return Unit.INSTANCE;
        }
        Map<String, ExecuteStatus> states = (Map<String, ExecuteStatus>) value;
        BadgeEventTaskView[] views = {activity.taskView1, activity.taskView2, activity.taskView3,
                activity.taskView4, activity.taskView5, activity.taskView6};
        int index = 0;
        // Briefs and views pair by position: the first brief goes to taskView1, the second to
        // taskView2, and so on. A brief missing from the map keeps its old state, but its view is
        // still redrawn.
        for (PaintingTaskBrief brief : info.getResList()) {
            ExecuteStatus status = states.get(brief.getId());
            if (status != null) {
                brief.setExecuteStatus(status);
                if (status == ExecuteStatus.Done) {
                    info.recordTaskDone(brief.getId());
                }
            }
            // Briefs past the sixth get no view. A view that is null is skipped, and because index
            // counts every brief, later briefs still reach their own views.
            if (index < views.length && views[index] != null) {
                views[index].setTask(brief);
                views[index].setBadgeEvent(info);
            }
            index++;
        }
        return Unit.INSTANCE;
    }
}
