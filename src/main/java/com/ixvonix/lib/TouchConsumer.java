/*
 * A touch listener that consumes every event whatever its mode. Each branch reads a static field
 * of a screen class and returns true, so the view's own onTouchEvent, and with it click handling,
 * does not run.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.fragment.EventFragment;

public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;

    public TouchConsumer(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any mode other than 0 takes the second branch; both branches give the same result.
        switch (this.mode) {
            case 0: {
                int i = ScratchcardEventActivity.REQUEST_CODE;
                return true;
            }
            default: {
                String s = EventFragment.TAG;
                return true;
            }
        }
    }
}
