package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Loads the user picture a preview shows (blocking, on a background thread): from the user-picture
 * lists, else from the game server's task list. This device's saved row gives its resource status
 * and the user's like.
 */
public final class TaskLoader implements Callable<PaintingTaskBrief> {
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public TaskLoader(UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public PaintingTaskBrief call() throws Exception {
        PaintingTaskBrief task = UgcDataManager.Companion.findTask(taskId);
        if (task == null) {
            task = TaskStore.instance.loadTaskBrief(taskId);
        }
        if (task == null) {
            throw new FileNotFoundException("no user picture " + taskId);
        }
        ResourceState row = AppDatabase.getInstance().resourceStateDao().get(taskId);
        if (row != null) {
            task.setUgcLiked(row.ugcLiked);
            try {
                fragment.status = ResourceStatus.valueOf(row.status);
            } catch (IllegalArgumentException e) {
                fragment.status = ResourceStatus.None;
            }
        }
        return task;
    }
}
