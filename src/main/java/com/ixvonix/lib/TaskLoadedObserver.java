/*
 * Runs only for the first value the saved-row LiveData delivers and ignores that value itself.
 * After unregistering, it drops the event if the fragment has lost its activity. Otherwise it
 * either calls the listener's unlock with source "ranking" or starts the task through TaskLauncher
 * with a TaskStartAction.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.RankingTaskClickListener;
import com.norsalix.art.activity.fragment.TaskStartAction;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Once the tapped ranking task's saved row has been read (once), the task opens; a special card
 * (corner mark 6) not unlocked yet goes through its unlock first.
 */
public final class TaskLoadedObserver implements Observer<ResourceState> {
    public final LiveData<ResourceState> liveData;
    public final FragmentActivity activity;
    public final PaintingTaskBrief brief;
    public final RankingTaskClickListener listener;
    public final RankingFragment fragment;

    public TaskLoadedObserver(LiveData<ResourceState> liveData, FragmentActivity activity, PaintingTaskBrief brief,
                              RankingTaskClickListener listener, RankingFragment fragment) {
        this.liveData = liveData;
        this.activity = activity;
        this.brief = brief;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ResourceState state) {
        // Removing itself before anything else makes this a one-shot observer: a later change to
        // the row triggers nothing, even when the early return below is taken.
        liveData.removeObserver(this);
        // A fragment without an activity has been detached since the tap, so neither the unlock
        // nor the start is attempted.
        if (fragment.getActivity() == null) {
            return;
        }
        // Short-circuit evaluation means the unlock table is queried only for sub-script 6; every
        // other brief goes straight to TaskLauncher.
        boolean locked = brief.getSub_script() == 6
                && !AppDatabase.getInstance(activity).unlockTaskDao().isUnlocked(brief.getId());
        if (locked) {
            listener.onUnlockClick(0, brief, "ranking");
        } else {
            TaskLauncher.run(new TaskStartAction(listener, brief));
        }
    }
}
