package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;

/**
 * A task view's click listener for several event screens; the action number picks the screen.
 * 7: on the card event an unlocked task opens; a locked one is highlighted and offers its unlock.
 */
public final class TaskClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public TaskClickListener(CardEventActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 7) {
            CardEventActivity activity = (CardEventActivity) target;
            PaintingTaskBrief task = ((CardEventTaskView) view).getTaskBrief();
            if (task == null || activity.eventInfo == null) {
                return;
            }
            if (activity.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(task.getId()) || activity.isUnlockedByVideo(task.getId())) {
                activity.startTask(task);
            } else {
                activity.highlightTask(task.getId());
                activity.blockBack = true;
                activity.showUnlockDialog(task.getId());
            }
        }
    }
}
