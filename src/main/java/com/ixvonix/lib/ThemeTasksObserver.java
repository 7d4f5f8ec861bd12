package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.AppendCollectCallback;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ReplaceCollectCallback;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A theme's pictures arrived (type 0 the module screen, 1 the theme screen; id is the theme's).
 * An empty list shows the empty state. Otherwise the collected ones are read and the list goes to
 * the grid: in place of the one shown (a first list), or merged into it (a reload).
 */
public final class ThemeTasksObserver implements Observer<PagedList<PaintingTaskBrief>> {
    public final int type;
    public final Object target;
    public final String id;

    public ThemeTasksObserver(int type, Object target, String id) {
        this.type = type;
        this.target = target;
        this.id = id;
    }

    @Override
    public void onChanged(PagedList<PaintingTaskBrief> tasks) {
        switch (type) {
            case 0: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                activity.priceViewModel.setTasks(tasks);
                if (tasks.isEmpty()) {
                    activity.showEmptyState();
                    return;
                }
                activity.showTaskList();
                if (activity.paintingTaskAdapter.getItemCount() == 0) {
                    CollectRepository.loadCollectState(tasks, new ModuleDetailActivity.ReplaceCollectCallback(activity, tasks));
                } else {
                    CollectRepository.loadCollectState(tasks, new ModuleDetailActivity.AppendCollectCallback(activity, tasks));
                }
                break;
            }
            case 1:
                showThemeTasks((ThemeDetailActivity) target, tasks);
                break;
        }
    }

    /**
     * The theme screen's list: the rewards open once every picture is finished; a reload keeps
     * the grid and scrolls back to a picture just painted.
     */
    static void showThemeTasks(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> tasks) {
        if (tasks.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        activity.showTaskList();
        boolean allDone = true;
        for (PaintingTaskBrief task : tasks) {
            allDone &= task.getExecuteStatus() == ExecuteStatus.Done;
        }
        if (allDone != activity.isRewardExpanded) {
            activity.isRewardExpanded = allDone;
            activity.showRewards(activity.rewardList, allDone);
        }
        if (activity.paintingTaskAdapter.getItemCount() == 0) {
            CollectRepository.loadCollectState(tasks, new ReplaceCollectCallback(activity, tasks));
        } else {
            CollectRepository.loadCollectState(tasks, new AppendCollectCallback(activity, tasks));
        }
    }
}
