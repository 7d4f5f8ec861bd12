package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A behavior that moves its child by a top offset; the offset survives layout passes.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** The helper that moves the child; made at the child's first layout. */
    public ViewOffsetHelper a;
    /** An offset asked for before the first layout, applied then. */
    public int b;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (a == null) {
            a = new ViewOffsetHelper(child);
        }
        a.onViewLayout();
        if (b != 0) {
            a.b(b);
            b = 0;
        }
        return true;
    }

    /** The current top offset, 0 before the first layout. */
    public int s() {
        return a != null ? a.offsetTop : 0;
    }
}
