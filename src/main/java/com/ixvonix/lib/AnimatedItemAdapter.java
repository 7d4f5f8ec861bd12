package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holders of list items that carry an animated view.
 */
public final class AnimatedItemAdapter {
    private AnimatedItemAdapter() {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /** The view the item's animation runs on. */
        public final View animatedView;

        public ViewHolder(View itemView, View animatedView) {
            super(itemView);
            this.animatedView = animatedView;
        }
    }
}
