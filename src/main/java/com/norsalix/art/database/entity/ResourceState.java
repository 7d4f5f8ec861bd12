/*
 * An immutable row. The constructor copies each argument into the final field of the same name,
 * with createdAt as the only exception. The defaults mask is read for bit 19 alone, and the other
 * bits change nothing. collect and collectTime are boxed Longs and may hold null, unlike the
 * primitive number fields.
 */
package com.norsalix.art.database.entity;

import com.norsalix.art.model.Owner;

/**
 * A user picture's row as this device keeps it: the picture's fields as the server listed them,
 * its local status, and the user's collect, like and report marks. The constructor's last
 * argument marks defaulted arguments (bit 19: createdAt is the current time).
 */
public final class ResourceState {
    public final String id;
    public final String title;
    public final String preview;
    public final String previewClean;
    public final String previewSquare;
    public final String previewFinish;
    public final int finish;
    public final String url;
    public final String status;
    public final String extra;
    /**
     * Boxed, so a missing value stays null rather than becoming 0.
     */
    public final Long collect;
    public final Long collectTime;
    public final int subScript;
    public final int subNew;
    public final int taskType;
    public final String previewAnimation;
    public final int showGray;
    public final int diamondPrice;
    public final String music;
    public final long createdAt;
    public final int likes;
    public final Owner owner;
    public final boolean ugcReported;
    public final boolean ugcLiked;
    public final boolean ugcOwn;
    public final int blind;
    public final String animUrl;
    public final String designerName;
    public final int block;
    public final String date;

    /**
     * The arguments are positional, and many share a type (String, int, boolean). Swapping two of
     * the same type still compiles, so keep the order matching the field list.
     */
    public ResourceState(String id, String title, String preview, String previewClean, String previewSquare,
                         String previewFinish, int finish, String url, String status, String extra, Long collect,
                         Long collectTime, int subScript, int subNew, int taskType, String previewAnimation, int showGray,
                         int diamondPrice, String music, long createdAt, int likes, Owner owner, boolean ugcReported,
                         boolean ugcLiked, boolean ugcOwn, int blind, String animUrl, String designerName, int block,
                         String date, int defaults) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.previewSquare = previewSquare;
        this.previewFinish = previewFinish;
        this.finish = finish;
        this.url = url;
        this.status = status;
        this.extra = extra;
        this.collect = collect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.subNew = subNew;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
        this.diamondPrice = diamondPrice;
        this.music = music;
        // Example: defaults = 1 << 19 = 524288 stores the current time whatever createdAt was
        // passed. defaults = 0, or 1 << 18 alone, keeps the passed createdAt.
        this.createdAt = (defaults & (1 << 19)) != 0 ? System.currentTimeMillis() : createdAt;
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
}
