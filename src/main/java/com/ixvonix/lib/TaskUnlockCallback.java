/*
 * Acts as a no-argument Kotlin function. If the fragment still has an activity, it starts the
 * task's painting screen with the stored entrance and then invokes the extra action. Otherwise it
 * does nothing, and it returns Unit either way.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After the unlock ad: opens the Discover task's painting screen, then runs the tap's action. */
public final class TaskUnlockCallback implements Function0<Unit> {
    private final DiscoverFragment fragment;
    private final PaintingTaskBrief task;
    private final String entrance;
    private final Function0<?> action;

    public TaskUnlockCallback(DiscoverFragment fragment, PaintingTaskBrief task, String entrance, Function0<?> action) {
        this.fragment = fragment;
        this.task = task;
        this.entrance = entrance;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        // The action runs only after the screen start, so it is skipped together with it when the
        // fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.startTaskActivity(task, entrance);
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
