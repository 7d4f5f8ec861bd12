package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * The tasks' saved painting states changed after the screen opened: the list is loaded again on
 * the next resume (type 0 the daily screen, 1 the module screen). The state the screen opened
 * with is not a change.
 */
public final class SharedTaskObserver implements Observer<Object> {
    public final Object target;
    public final int type;
    private boolean first = true;

    public SharedTaskObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object states) {
        if (first) {
            first = false;
            return;
        }
        switch (type) {
            case 0:
                ((DailyDetailActivity) target).needsRefresh = true;
                break;
            case 1:
                ((ModuleDetailActivity) target).setNeedRefresh(true);
                break;
        }
    }
}
