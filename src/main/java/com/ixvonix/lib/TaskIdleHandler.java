package com.ixvonix.lib;

import android.os.MessageQueue;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.database.AppDatabase;

import java.util.ArrayList;

/**
 * When the main thread is idle after the ranking screen starts, it follows the unlocked tasks
 * (the database's) for as long as its views live.
 */
public final class TaskIdleHandler implements MessageQueue.IdleHandler {
    public final RankingFragment fragment;
    public final FragmentActivity activity;

    public TaskIdleHandler(RankingFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        if (fragment.getView() != null) {
            AppDatabase.getInstance(activity).unlockTaskDao().getLiveData().observe(fragment.getViewLifecycleOwner(),
                    list -> fragment.unlockTasks = list == null ? new ArrayList<>() : new ArrayList<>(list));
        }
        return false;
    }
}
