package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A tappable panel; subclasses route a tap to the panel listener.
 */
public abstract class BasePanel extends FrameLayout {
    public PanelListener panelListener;

    public BasePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PanelListener {
        void onPanelClick();
    }
}
