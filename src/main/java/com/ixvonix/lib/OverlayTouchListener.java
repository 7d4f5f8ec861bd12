package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on an overlay so it takes every touch: nothing behind it reacts while it shows.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final int type;

    public OverlayTouchListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
