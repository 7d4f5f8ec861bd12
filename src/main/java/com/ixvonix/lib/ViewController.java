package com.ixvonix.lib;

import android.view.View;

/**
 * Binds a control view to a ControllerListener: a tap on the view runs the listener's action
 * (ClickDispatcher type 10).
 */
public final class ViewController {
    /** Read by ClickDispatcher before it runs the action; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    public ControllerEvents.ControllerListener listener;

    public ViewController(View view, ControllerEvents.ControllerListener listener) {
        this.listener = listener;
        view.setOnClickListener(new ClickDispatcher(this, 10));
    }
}
