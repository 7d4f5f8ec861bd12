package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.TaskUnlockRepository;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The unlock side of a task list's special cards (RewardedAdListener's listener): a task unlocked
 * by a video (or by diamonds) is recorded in the database; getUnlockKey is the key the video
 * unlock is remembered under.
 */
public final class TaskUnlockHelper {

    /** The key a video unlock of a special card is remembered under. */
    public static String getUnlockKey(PaintingTaskBrief task) {
        return "special_card_" + task.getId();
    }

    /** Records the task as unlocked, by diamonds or else by a video. */
    public void unlockTask(String taskId, boolean byDiamonds) {
        TaskUnlockRepository.unlockTask(taskId, byDiamonds ? "diamond" : "ad");
    }
}
