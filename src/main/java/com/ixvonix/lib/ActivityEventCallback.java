package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterTaskView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An event of the host activity (a task saved elsewhere): the Easter page's pictures take their
 * tasks' new state, and its egg count and rewards are shown again.
 */
public final class ActivityEventCallback implements Function1<Object, Object> {
    public final EasterFragment fragment;

    public ActivityEventCallback(EasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object event) {
        if (fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        if (event instanceof Map) {
            Map<?, ?> states = (Map<?, ?>) event;
            for (int i = 0; i < 7; i++) {
                EasterTaskView view = fragment.getEasterTaskView(i);
                PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
                Object status = brief != null ? states.get(brief.getId()) : null;
                if (status instanceof ExecuteStatus) {
                    brief.setExecuteStatus((ExecuteStatus) status);
                    view.setTask(brief);
                }
            }
        }
        fragment.updateOwnCount();
        fragment.updateRedeemState();
        return Unit.INSTANCE;
    }
}
