package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener for several overlays; the action number picks what it does.
 * 1: a loading overlay takes every touch, so nothing under it can be tapped.
 */
public final class BlockTouchListener implements View.OnTouchListener {
    private final int action;

    public BlockTouchListener(int action) {
        this.action = action;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return action == 1;
    }
}
