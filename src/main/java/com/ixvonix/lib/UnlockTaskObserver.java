/*
 * Feeds each new unlocked-task list to one screen, with the type choosing the screen's class and
 * how the list is stored. A null list is replaced by an empty one, so each screen always gets a
 * list. Any type other than 2 or 5 ignores the change.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The unlocked tasks changed: type 2 the module screen (its prices are summed again), type 5 the
 * theme screen (unlocked pictures open without diamonds).
 */
public final class UnlockTaskObserver implements Observer<List<UnlockTaskInfo>> {
    /**
     * This is cast by type in onChanged, so a target of the wrong class fails with a
     * ClassCastException on the first change.
     */
    public final Object target;
    public final int type;

    public UnlockTaskObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(List<UnlockTaskInfo> infos) {
        List<UnlockTaskInfo> list = infos == null ? new ArrayList<>() : infos;
        switch (type) {
            case 2: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                // The list is stored before the prices are redrawn, so updatePriceViews reads the
                // new list.
                activity.setUnlockTasks(list);
                activity.updatePriceViews();
                break;
            }
            case 5:
                ((ThemeDetailActivity) target).unlockTaskInfos = list;
                break;
        }
    }
}
