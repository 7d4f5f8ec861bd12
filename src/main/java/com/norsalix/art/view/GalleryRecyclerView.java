package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal carousel: items snap to the centre, the centred item is drawn at mSelectedScale and
 * the others shrink the further they are from the centre.
 */
public class GalleryRecyclerView extends RecyclerView {
    /** Scale of the centred item; an item one width away is drawn at 80% of it. */
    private float mSelectedScale = 1.0f;

    public GalleryRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setMSelectedScale(float scale) {
        mSelectedScale = scale;
        applyScale();
    }

    /** Adapter position of the child nearest the centre, or 0 when there is none. */
    public int getCurrentPosition() {
        View centre = centredChild();
        if (centre == null) {
            return 0;
        }
        int position = getChildAdapterPosition(centre);
        return position == NO_POSITION ? 0 : position;
    }

    private View centredChild() {
        int centreX = getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centreX);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void applyScale() {
        int centreX = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = Math.max(child.getWidth(), 1);
            float fraction = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centreX) / width);
            float scale = mSelectedScale * (1f - 0.2f * fraction);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyScale();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyScale();
    }

    /** Puts spacing before every item but the first, which gets offset instead. */
    public static class SpacingDecoration extends ItemDecoration {
        public int spacing;
        public int offset;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.left = parent.getChildAdapterPosition(view) == 0 ? offset : spacing;
        }
    }
}
