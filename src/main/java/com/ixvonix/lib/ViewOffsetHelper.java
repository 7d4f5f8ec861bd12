package com.ixvonix.lib;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view moved by a vertical offset from where its parent last laid it out.
 */
public class ViewOffsetHelper {
    private final View view;
    private int layoutTop;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /** Records the laid-out top and puts the offset back on after a layout pass. */
    public void onViewLayout() {
        layoutTop = view.getTop();
        apply();
    }

    /** Sets the top offset; returns whether it changed. */
    public boolean b(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            apply();
            return true;
        }
        return false;
    }

    private void apply() {
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
    }
}
