package com.ixvonix.lib;

import android.view.View;

/**
 * Binds a view's tap to a callback (ViewClickHandler 16).
 */
public final class ActionBinder {
    public final Callback callback;

    public ActionBinder(View view, Callback callback) {
        this.callback = callback;
        view.setOnClickListener(new ViewClickHandler(this, 16));
    }

    public interface Callback {
        void onClick();
    }
}
