package com.ixvonix.lib;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A background job for several screens; the index picks the job.
 * 14: prepares the task of a flipped lucky-flop card (PaintingTaskManager.prepare), so its
 * painting opens without waiting.
 */
public final class BackgroundJobDispatcher implements Runnable {
    private final Object target;
    private final int index;

    public BackgroundJobDispatcher(PaintingTaskBrief brief, int index) {
        this.target = brief;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 14) {
            PaintingTaskManager.instance.prepare(PaintingApplication.instance, (PaintingTaskBrief) target);
        }
    }
}
