package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

/**
 * Marks a user picture as reported by this user in the database, keeping the state of its
 * resource, so the lists can leave it out. Blocking.
 */
public final class ResourceStateHelper {
    private ResourceStateHelper() {
    }

    public static void saveReported(PaintingTaskBrief task) {
        ResourceStateDaoImpl dao = AppDatabase.Companion.getInstance().resourceStateDao();
        ResourceState old = dao.get(task.getId());
        ResourceState state = old == null
                ? ResourceState.of(task, ResourceStatus.None, "")
                : ResourceState.of(task, old.getResourceStatus(), old.resourcePath);
        state.ugcReported = true;
        task.setUgcReported(true);
        dao.insert(state);
    }
}
