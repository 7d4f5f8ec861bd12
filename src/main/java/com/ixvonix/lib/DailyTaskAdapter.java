package com.ixvonix.lib;

import android.content.Context;

import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * The grid of a daily card's pictures: square pictures with their prices and the collect button,
 * in columnCount columns (two unless given).
 */
public class DailyTaskAdapter extends PaintingTaskAdapter {
    public final int columnCount;

    public DailyTaskAdapter(Context context) {
        this(context, 2);
    }

    public DailyTaskAdapter(Context context, int columnCount) {
        super(context, false, true, true, FeatureFlags.enableCollect, false);
        this.columnCount = columnCount;
    }

    @Override
    public int getSpanCount() {
        return columnCount;
    }

    /** Shows the card's list (the paged list its view model loads). */
    @SuppressWarnings("unchecked")
    public void setTasks(List<PaintingTaskBrief> tasks) {
        submitPagedList((PagedList<PaintingTaskBrief>) tasks);
    }
}
