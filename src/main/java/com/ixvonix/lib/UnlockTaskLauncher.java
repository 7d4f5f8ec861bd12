package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * After a task was unlocked, asks the task lists to show it unlocked (the launcher reloads its
 * lists); the type says what unlocked it.
 */
public final class UnlockTaskLauncher {
    private UnlockTaskLauncher() {
    }

    public static void launch(FragmentActivity activity, String type) {
        Analytics.Companion.logEvent(BundleFactory.create("type", type), "Task_Unlocked");
        if (activity instanceof PaintingTaskListActivity) {
            ((PaintingTaskListActivity) activity).refreshTasks(false);
        }
    }
}
