package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.TaskLauncher;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Holds a ranking-list click so the task opens only when TaskLauncher runs this action.
 */
public final class TaskStartAction extends TaskLauncher.Action {

    public final RankingFragment$taskClickListener$1 listener;
    public final PaintingTaskBrief task;

    public TaskStartAction(RankingFragment$taskClickListener$1 listener, PaintingTaskBrief task) {

        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void runTaskAction() {
        RankingFragment$taskClickListener$1.launchTask(listener, task);
    }
}
