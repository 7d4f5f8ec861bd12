/*
 * Saves a user picture as reported by rewriting its resource_state row from the brief, with
 * ugc_reported set to true. The existing row is read first only to carry over status and extra;
 * every other column comes from the brief. The database read and write both run on the calling
 * thread.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Marks a user picture as reported by this user in the database, keeping its saved status, so the
 * lists can leave it out. Blocking.
 */
public final class ResourceStateHelper {
    private ResourceStateHelper() {
    }

    public static void saveReported(PaintingTaskBrief item) {
        ResourceStateDaoImpl dao = AppDatabase.getInstance().resourceStateDao();
        // Without a saved row, status becomes "None" and extra becomes empty.
        ResourceState old = dao.get(item.getId());
        // The brief in memory is marked as well, matching the true written to the row below.
        item.setUgcReported(true);
        dao.insert(new ResourceState(item.getId(), item.getTitle(), item.getPreview(), item.getPreviewClean(),
                item.getPreviewSquare(), item.getPreviewFinish(), item.getFinish(), item.getUrl(),
                old == null ? "None" : old.status, old == null ? "" : old.extra, (long) item.isCollect(),
                item.getCollectTime(), item.getSub_script(), item.getSubNew(), item.getTaskType(),
                item.getPreviewAnimation(), item.getShowGray(), item.getDiamondPrice(), item.getMusic(),
                item.getCreatedAt(), item.getLikes(), item.getOwner(), true, item.getUgcLiked(), item.getUgcOwn(),
                item.getBlind(), item.getAnimUrl(), item.getDesignerName(), item.getBlock(), item.getDate(), 0));
    }
}
