package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * A task-list observer of the promotion pages (and others, by index).
 * 1: the Halloween promotion shows the loaded pictures that have a finished preview in its store
 * banner, when its layout has one.
 */
public final class PromotionTaskListObserver implements Observer<Object> {
    private final Object target;
    private final int index;

    public PromotionTaskListObserver(HalloweenPromotionActivity activity, int index) {
        this.target = activity;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (index == 1) {
            HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
            if (activity.storeBannerView == null || value == null) {
                return;
            }
            List<PaintingTaskBrief> finished = new ArrayList<>();
            for (PaintingTaskBrief task : (List<PaintingTaskBrief>) value) {
                if (task.getTaskType() == 0 && task.getPreviewFinish() != null) {
                    finished.add(task);
                }
            }
            activity.storeBannerView.setTasks(finished);
        }
    }
}
