package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/** Loads a task's brief (the store's copy, else the server's list); fails when the server lists no such task. */
class TaskBriefLoader(val taskId: String, val type: Int) : Callable<PaintingTaskBrief> {
    override fun call(): PaintingTaskBrief =
        TaskStore.instance.loadTaskBrief(taskId) ?: throw NoSuchElementException("no task $taskId")
}
