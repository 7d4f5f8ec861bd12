package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ModuleListModel;
import com.ixvonix.lib.TaskUnlockRepository;

/**
 * The module tab's task page: pulled to refresh it loads the modules again (ListenerAdapter 10);
 * it scrolls back to the top on its button (ViewClickHandler); while a rewarded video for one of
 * its tasks plays, showingAd is set, and a rewarded task is recorded unlocked.
 */
public class TaskListPresenter extends Fragment {
    public boolean isRefreshing;
    public ModuleListModel moduleListViewModel;
    public boolean showingAd;

    public static void setShowingAd(TaskListPresenter host, boolean showing) {
        host.showingAd = showing;
    }

    public void scrollToTop() {
        View view = getView();
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    /** Records the task unlocked by the video. */
    public void unlockTask(String taskId) {
        TaskUnlockRepository.unlockTask(taskId, "ad");
    }
}
