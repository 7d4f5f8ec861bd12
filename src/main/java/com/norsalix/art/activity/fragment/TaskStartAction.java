/*
 * Wraps a ranking click listener and a task brief as a launcher action; running the action passes
 * both to the listener's static launchTask.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.TaskLauncher;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskStartAction extends TaskLauncher.Action {

    public final RankingTaskClickListener listener;
    public final PaintingTaskBrief task;

    public TaskStartAction(RankingTaskClickListener listener, PaintingTaskBrief task) {

        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void runTaskAction() {
        RankingTaskClickListener.launchTask(listener, task);
    }
}
