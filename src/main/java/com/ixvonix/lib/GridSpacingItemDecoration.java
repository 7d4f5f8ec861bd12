package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid of pictures: half the horizontal gap on each side of every item, the vertical
 * gap below every item and above the first row.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int verticalSpacing;
    public final int horizontalHalfSpacing;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalHalfSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalHalfSpacing = horizontalHalfSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With a span lookup the first row ends where the spans first add up to the count.
        int group = manager instanceof GridLayoutManager && position != RecyclerView.NO_POSITION
                ? ((GridLayoutManager) manager).getSpanSizeLookup().getSpanGroupIndex(position, spanCount)
                : position / spanCount;
        outRect.left = horizontalHalfSpacing;
        outRect.right = horizontalHalfSpacing;
        outRect.top = group == 0 ? verticalSpacing : 0;
        outRect.bottom = verticalSpacing;
    }
}
