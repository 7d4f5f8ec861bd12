package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

/**
 * A task's saved row (resource_state) in the database: read as LiveData (null when the task has
 * none) and its resource status written, on the database's thread.
 */
public final class PaintingTaskStore {
    private PaintingTaskStore() {
    }

    public static LiveData<ResourceState> loadTaskLiveData(String id) {
        MutableLiveData<ResourceState> data = new MutableLiveData<>();
        AppDatabase.executor.execute(() -> data.postValue(AppDatabase.getInstance().resourceStateDao().get(id)));
        return data;
    }

    /** Saves the task with the given resource status, keeping the user's marks. */
    public static void setResourceStatus(PaintingTaskBrief item, ResourceStatus status) {
        AppDatabase.executor.execute(() -> {
            ResourceStateDaoImpl dao = AppDatabase.getInstance().resourceStateDao();
            ResourceState old = dao.get(item.getId());
            dao.insert(new ResourceState(item.getId(), item.getTitle(), item.getPreview(), item.getPreviewClean(),
                    item.getPreviewSquare(), item.getPreviewFinish(), item.getFinish(), item.getUrl(), status.name(),
                    old == null ? "" : old.extra, (long) item.isCollect(), item.getCollectTime(), item.getSub_script(),
                    item.getSubNew(), item.getTaskType(), item.getPreviewAnimation(), item.getShowGray(),
                    item.getDiamondPrice(), item.getMusic(), item.getCreatedAt(), item.getLikes(), item.getOwner(),
                    old != null && old.ugcReported, item.getUgcLiked(), item.getUgcOwn(), item.getBlind(),
                    item.getAnimUrl(), item.getDesignerName(), item.getBlock(), item.getDate(), 0));
        });
    }
}
