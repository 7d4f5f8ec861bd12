package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.FuriousRacingTaskView;
import com.norsalix.art.view.PrincessEventTaskView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's task list arrived. Built with (target, type): 1 the daily detail and 2 the module
 * detail read which tasks are collected and then show the list, 5 My works shows the count of
 * finished pictures. Built with (type, fragment, activity), the event pages: 0 furious racing and
 * 2 the princess event bind their slots (the first task to the hidden slot or poster, the next
 * ones to the visible slots in order) and hide their loading view.
 */
public final class TaskListObserver implements Observer<Object> {
    public final Object target;
    public final int type;
    /** Set only by the event pages' constructor, which numbers its branches on its own. */
    public final FragmentActivity activity;

    public TaskListObserver(Object target, int type) {
        this.target = target;
        this.type = type;
        this.activity = null;
    }

    public TaskListObserver(int type, Object target, FragmentActivity activity) {
        this.target = target;
        this.type = type;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (activity != null) {
            onEventTasks((List<PaintingTaskBrief>) value);
            return;
        }
        switch (type) {
            case 1: {
                DailyDetailActivity daily = (DailyDetailActivity) target;
                List<PaintingTaskBrief> tasks = (List<PaintingTaskBrief>) value;
                CollectRepository.loadCollectState(tasks, new DailyDetailActivity.CollectStatusCallback(tasks, daily));
                break;
            }
            case 2: {
                ModuleDetailActivity module = (ModuleDetailActivity) target;
                PagedList<PaintingTaskBrief> tasks = (PagedList<PaintingTaskBrief>) value;
                if (tasks != null) {
                    module.priceViewModel.setTasks(tasks);
                }
                if (tasks == null || tasks.isEmpty()) {
                    module.showEmptyState();
                } else {
                    CollectRepository.loadCollectState(tasks, new ModuleDetailActivity.ReplaceCollectCallback(module, tasks));
                }
                break;
            }
            default: {
                List<PaintingTaskBrief> tasks = (List<PaintingTaskBrief>) value;
                ((MyWorksFragment) target).tvTabDoneCount.setText(String.valueOf(tasks == null ? 0 : tasks.size()));
                break;
            }
        }
    }

    private void onEventTasks(List<PaintingTaskBrief> tasks) {
        if (tasks == null) {
            return;
        }
        if (type == 0) {
            FuriousRacingEventFragment fragment = (FuriousRacingEventFragment) target;
            FuriousRacingTaskView[] slots = {fragment.taskView1, fragment.taskView2, fragment.taskView3,
                    fragment.taskView4, fragment.taskView5, fragment.taskView6};
            for (int i = 0; i < tasks.size() && i <= slots.length; i++) {
                PaintingTaskBrief brief = tasks.get(i);
                if (i == 0) {
                    // The first task is the poster the colour button opens once all six are done.
                    fragment.currentBrief = brief;
                } else if (slots[i - 1] != null) {
                    slots[i - 1].setTask(brief);
                    slots[i - 1].setOnClickListener(v -> fragment.onTaskClick(brief));
                }
            }
            fragment.hideLoading();
            fragment.refreshTaskViews();
            fragment.updateColorButton();
        } else {
            PrincessEventFragment fragment = (PrincessEventFragment) target;
            List<String> unlocked = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                PrincessEventTaskView view = fragment.getPrincessTaskView(i);
                if (view == null) {
                    break;
                }
                PaintingTaskBrief brief = tasks.get(i);
                shown.add(brief.getId());
                view.setTask(brief);
                view.setLock(!unlocked.contains(brief.getId()));
                // Unlocked tasks open for painting; locked ones are won with the start button.
                view.setOnClickListener((View v) -> {
                    if (PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(brief.getId())) {
                        fragment.startTask(brief);
                    }
                });
            }
            // The event's pictures are the ones shown, so isAllUnlocked counts them.
            PrincessEventInfo.Companion.getPrincessEventInfo().updateTaskIdList(shown);
            fragment.hideLoading();
            fragment.updateButtons();
        }
    }
}
