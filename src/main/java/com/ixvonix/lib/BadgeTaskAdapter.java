package com.ixvonix.lib;

/**
 * Holds the listener type of the badge task list; BadgeTaskView reports its clicks through it.
 */
public final class BadgeTaskAdapter {
    private BadgeTaskAdapter() {
    }

    /** Told when a badge task is tapped, or when "view other badge tasks" is tapped. */
    public interface BadgeTaskListener {
        void onTaskClick();

        void onViewOtherBadgeTask();
    }
}
