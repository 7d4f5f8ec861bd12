package com.norsalix.art.database.entity;

import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

/**
 * One row of the resource_state table: a task's brief as this device last saw it, with the state of
 * its downloaded resource (status, the file it was saved to) and the user's marks on a user picture
 * (liked, reported). The last constructor argument is the defaults mask of the Kotlin constructor:
 * a set bit i gives parameter i its default.
 */
public final class ResourceState {
    public String id;
    public String title;
    public String preview;
    public String previewClean;
    public String previewSquare;
    public String previewFinish;
    public int finish;
    public String url;
    /** A ResourceStatus name. */
    public String status;
    /** The downloaded resource's file, "" until there is one. */
    public String resourcePath;
    public Long collect;
    public Long collectTime;
    public int subScript;
    public int subNew;
    public int taskType;
    public String previewAnimation;
    public int showGray;
    public int diamondPrice;
    public String music;
    public long createdAt;
    public int likes;
    public Owner owner;
    public boolean ugcReported;
    public boolean ugcLiked;
    public boolean ugcOwn;
    public int blind;
    public String animUrl;
    public String designerName;
    public int block;
    public String date;

    public ResourceState(String id, String title, String preview, String previewClean, String previewSquare,
                         String previewFinish, int finish, String url, String status, String resourcePath,
                         Long collect, Long collectTime, int subScript, int subNew, int taskType,
                         String previewAnimation, int showGray, int diamondPrice, String music, long createdAt,
                         int likes, Owner owner, boolean ugcReported, boolean ugcLiked, boolean ugcOwn, int blind,
                         String animUrl, String designerName, int block, String date, int defaults) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.previewSquare = previewSquare;
        this.previewFinish = previewFinish;
        this.finish = finish;
        this.url = url;
        this.status = (defaults & (1 << 8)) != 0 ? ResourceStatus.None.name() : status;
        this.resourcePath = (defaults & (1 << 9)) != 0 ? "" : resourcePath;
        this.collect = collect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.subNew = subNew;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
        this.diamondPrice = diamondPrice;
        this.music = music;
        this.createdAt = (defaults & (1 << 19)) != 0 ? 0L : createdAt;
        this.likes = likes;
        this.owner = owner;
        this.ugcReported = ugcReported;
        this.ugcLiked = ugcLiked;
        this.ugcOwn = ugcOwn;
        this.blind = blind;
        this.animUrl = animUrl;
        this.designerName = designerName;
        this.block = block;
        this.date = date;
    }

    /** The row of a brief, with the given resource status and file. */
    public static ResourceState of(PaintingTaskBrief item, ResourceStatus status, String resourcePath) {
        return new ResourceState(item.getId(), item.getTitle(), item.getPreview(), item.getPreviewClean(),
                item.getPreviewSquare(), item.getPreviewFinish(), item.getFinish(), item.getUrl(), status.name(),
                resourcePath, (long) item.isCollect(), item.getCollectTime(), item.getSub_script(), item.getSubNew(),
                item.getTaskType(), item.getPreviewAnimation(), item.getShowGray(), item.getDiamondPrice(),
                item.getMusic(), item.getCreatedAt(), item.getLikes(), item.getOwner(), item.getUgcReported(),
                item.getUgcLiked(), item.getUgcOwn(), item.getBlind(), item.getAnimUrl(), item.getDesignerName(),
                item.getBlock(), item.getDate(), 0);
    }

    public ResourceStatus getResourceStatus() {
        try {
            return ResourceStatus.valueOf(status);
        } catch (RuntimeException e) {
            return ResourceStatus.None;
        }
    }

    /** The brief this row keeps. */
    public PaintingTaskBrief toBrief() {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId(id);
        brief.setTitle(title);
        brief.setPreview(preview);
        brief.setPreviewClean(previewClean);
        brief.setPreviewSquare(previewSquare);
        brief.setPreviewFinish(previewFinish);
        brief.setFinish(finish);
        brief.setUrl(url);
        brief.setCollect(collect == null ? 0 : collect.intValue());
        brief.setCollectTime(collectTime == null ? 0L : collectTime);
        brief.setSubScript(subScript);
        brief.setSubNew(subNew);
        brief.setTaskType(taskType);
        brief.setPreviewAnimation(previewAnimation);
        brief.setShowGray(showGray);
        brief.setDiamondPrice(diamondPrice);
        brief.setMusic(music);
        brief.setCreatedAt(createdAt);
        brief.setLikes(likes);
        brief.setOwner(owner);
        brief.setUgcReported(ugcReported);
        brief.setUgcLiked(ugcLiked);
        brief.setUgcOwn(ugcOwn);
        brief.setBlind(blind);
        brief.setAnimUrl(animUrl);
        brief.setDesignerName(designerName);
        brief.setBlock(block);
        brief.setDate(date);
        return brief;
    }
}
