package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on an overlay so it takes every touch: nothing behind it reacts while it shows.
 */
public final class qc1 implements View.OnTouchListener {
    public final int type;

    public qc1(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
