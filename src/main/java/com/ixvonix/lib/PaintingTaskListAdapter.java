/*
 * Declares the callback interface that a task list uses to report taps, long presses, played and
 * deleted tasks, highlighting, scrolling, refresh, paging and dismissal to its screen; the holding
 * class cannot be instantiated.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** The task lists' adapter side: what a list tells its screen. */
public final class PaintingTaskListAdapter {
    private PaintingTaskListAdapter() {
    }

    /**
     * Every method here is abstract, so an implementer must supply all eleven, unlike the
     * defaulted TaskClickListener.
     */
    public interface OnTaskClickListener {
        void onTaskImageClick(int position, PaintingTaskBrief task);

        void onTaskLongClick(int[] location, PaintingTaskBrief brief, int position, boolean showCollect, Bitmap bitmap,
                             boolean allowCollect);

        void onTaskPlayed(PaintingTaskBrief task, boolean refresh);

        void onTaskDeleted(int position, PaintingTaskBrief task);

        void onHighlightChanged(boolean highlighted, View view, View targetView);

        void onScrollOffset(float dx, float dy);

        void onScrollStopped();

        void onRefresh();

        void onLoadMore();

        void onEmptyViewClick();

        void onDismiss();
    }
}
