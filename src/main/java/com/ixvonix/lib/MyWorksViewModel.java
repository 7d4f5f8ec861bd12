/*
 * Builds the picture list of one My works page from the task store's status map. The constructor
 * subscribes taskList to TaskStore's status LiveData, so every change rebuilds the whole list.
 * Each status entry gets its brief, or a bare one holding only the id. The brief is stamped with
 * the status and kept only if it fits the page.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's own pictures for a My works page, following the painting status the task store saves:
 * page 0 those in progress, page 1 the finished ones, page 2 the collected ones.
 */
public final class MyWorksViewModel extends AndroidViewModel {
    /**
     * 0 is in progress, 1 is done, and any other value is collected.
     */
    private final int page;
    private final MediatorLiveData<List<PaintingTaskBrief>> taskList = new MediatorLiveData<>();

    public MyWorksViewModel(Application application, int page) {
        super(application);
        this.page = page;
        taskList.addSource(TaskStore.instance.getTaskStates(), this::update);
    }

    public LiveData<List<PaintingTaskBrief>> getTaskList() {
        return taskList;
    }

    private void update(Map<String, ExecuteStatus> states) {
        List<PaintingTaskBrief> list = new ArrayList<>();
        // A null map gives an empty list, not a null one.
        if (states != null) {
            for (Map.Entry<String, ExecuteStatus> entry : states.entrySet()) {
                PaintingTaskBrief brief = TaskStore.instance.getTaskBrief(entry.getKey());
                // A status with no stored brief still shows, as a brief with only the id set.
                if (brief == null) {
                    brief = new PaintingTaskBrief();
                    brief.setId(entry.getKey());
                }
                brief.setExecuteStatus(entry.getValue());
                // Pages 0 and 1 filter by status, and any other page filters by isCollect. For
                // example, a Done task that is collected appears on page 1 and also on page 2.
                boolean onPage = page == 0 ? entry.getValue() == ExecuteStatus.Processing
                        : page == 1 ? entry.getValue() == ExecuteStatus.Done
                        : brief.isCollect() == 1;
                if (onPage) {
                    list.add(brief);
                }
            }
        }
        taskList.setValue(list);
    }
}
