package com.ixvonix.lib;

import com.norsalix.art.view.PaintingTaskView;

/** The hint's zoom on the canvas: when it ends, the given step runs (none: nothing follows). */
public final class HintAnimationListener implements PaintingTaskView.OnAnimationEventListener {
    public final Runnable onComplete;

    public HintAnimationListener(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete() {
        if (onComplete != null) onComplete.run();
    }

    @Override
    public void onInterruptedByUser() {
    }

    @Override
    public void onInterruptedByNewAnim() {
    }
}
