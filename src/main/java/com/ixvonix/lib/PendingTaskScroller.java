package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Type 2: back on the theme screen from a picture, which the reloaded list shows first, the grid
 * scrolls back to it at the top.
 */
public final class PendingTaskScroller implements Runnable {
    public final ThemeDetailActivity activity;
    public final int type;

    public PendingTaskScroller(ThemeDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2:
                if (!activity.isDestroyed()) {
                    activity.rvTaskList.scrollToPosition(0);
                }
                break;
        }
    }
}
