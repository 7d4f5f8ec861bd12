package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.TaskUnlockRepository;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The task taps of a My works page: a tap opens the task; unlockTask records a task unlocked by a
 * video and reloads the page; getUnlockKey is the key the video unlock is remembered under.
 */
public final class LocalTaskClickListener {
    public final LocalTaskListFragment fragment;

    public LocalTaskClickListener(LocalTaskListFragment fragment) {
        this.fragment = fragment;
    }

    public void onTaskClick(PaintingTaskBrief task) {
        LocalTaskListFragment.openTask(fragment, task);
    }

    /** The key a video unlock of the task is remembered under. */
    public String getUnlockKey(PaintingTaskBrief task) {
        return "my_works_" + task.getId();
    }

    /** Records the task as unlocked (by a video unless byDiamonds) and reloads the page. */
    public void unlockTask(String taskId, boolean byDiamonds) {
        TaskUnlockRepository.unlockTask(taskId, byDiamonds ? "diamond" : "ad");
        fragment.reload();
    }
}
