package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * A runnable for several screens; the index picks what it runs.
 * 5: shows a list of exhibition tasks in the Discover carousel, centred on its default position.
 */
public final class IndexedRunnable implements Runnable {
    private final int index;
    private final Object target;
    private final List<?> list;

    public IndexedRunnable(int index, DiscoverFragment fragment, List<?> list) {
        this.index = index;
        this.target = fragment;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (index == 5) {
            DiscoverFragment fragment = (DiscoverFragment) target;
            fragment.getExhibitionAdapter().setTasks((List<PaintingTaskBrief>) list, DiscoverFragment.DEFAULT_POSITION);
            if (fragment.binding != null && !list.isEmpty()) {
                fragment.binding.rvExhibition.scrollToPosition(DiscoverFragment.DEFAULT_POSITION);
            }
        }
    }
}
