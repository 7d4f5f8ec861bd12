package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ExecuteStatus;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * My works' account panel: the cloud sync state (NONE, SYNCING, SYNCED, FAILED; as saved when the
 * panel first asks), and the number of finished pictures the sync keeps, following the task store.
 */
public final class SyncViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<String>> syncState = LazyKt.lazy(() -> {
        if (CloudSyncManager.syncState.getValue() == null) {
            CloudSyncManager.syncState.setValue(CloudSyncManager.getSyncState(getApplication()));
        }
        return CloudSyncManager.syncState;
    });

    public final Lazy<MutableLiveData<Integer>> fetchState = LazyKt.lazy(() -> {
        MediatorLiveData<Integer> finished = new MediatorLiveData<>();
        finished.addSource(TaskStore.instance.getTaskStates(), states -> finished.setValue(countFinished(states)));
        return finished;
    });

    public SyncViewModel(Application application) {
        super(application);
    }

    private static int countFinished(Map<String, ExecuteStatus> states) {
        int count = 0;
        if (states != null) {
            for (ExecuteStatus status : states.values()) {
                if (status == ExecuteStatus.Done) {
                    count++;
                }
            }
        }
        return count;
    }
}
