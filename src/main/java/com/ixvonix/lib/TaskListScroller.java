package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;

/** Type 4: a new list is laid out on the theme screen; the grid hears which items are fully visible. */
public final class TaskListScroller implements Runnable {
    public final ThemeDetailActivity activity;
    public final int type;

    public TaskListScroller(ThemeDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4:
                if (!activity.isDestroyed()) {
                    ThemeDetailActivity.refreshVisibleRange(activity);
                }
                break;
        }
    }
}
