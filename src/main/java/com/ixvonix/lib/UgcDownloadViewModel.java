package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

/**
 * Downloads one user picture's painting data (through TaskStore, which keeps it on disk) as soon
 * as it is made: the state goes Downloading, then Downloaded, or back to None when it failed; the
 * progress is 0 until the data is there, then 100.
 */
public final class UgcDownloadViewModel extends AndroidViewModel implements DownloadTracker {
    private final MutableLiveData<ResourceStatus> state = new MutableLiveData<>(ResourceStatus.Downloading);
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);

    public UgcDownloadViewModel(@NonNull Application application, String taskId) {
        super(application);
        TaskStore.executor.execute(() -> {
            PaintingTask task;
            try {
                task = TaskStore.instance.loadTask(application, taskId);
            } catch (Exception e) {
                task = null;
            }
            progress.postValue(task != null ? 100 : 0);
            state.postValue(task != null ? ResourceStatus.Downloaded : ResourceStatus.None);
        });
    }

    public LiveData<ResourceStatus> downloadState() {
        return state;
    }

    @Override
    public LiveData<Integer> getProgress() {
        return progress;
    }
}
