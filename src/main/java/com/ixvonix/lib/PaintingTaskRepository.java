package com.ixvonix.lib;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingItem;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The task lists the ranking and My works screens share: the rankings and each ranking's tasks from
 * the game server, kept in taskCache by ranking key, with this device's painting status on each
 * task. Loads run on TaskStore's thread; the lists are published as LiveData.
 */
public final class PaintingTaskRepository {
    public static final Companion Companion = new Companion();

    /** The tasks of each ranking loaded so far, by ranking key. */
    public static final LinkedHashMap<String, List<PaintingTaskBrief>> taskCache = new LinkedHashMap<>();

    public static final RankingLoader rankingLoader = new RankingLoader();

    public static final TaskStateRefresher taskLoader = new TaskStateRefresher();

    private PaintingTaskRepository() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Brings the painting status of the cached tasks up to date. */
        public void refresh() {
            taskLoader.refresh();
        }
    }

    static void applyStates(List<PaintingTaskBrief> list) {
        Map<String, ExecuteStatus> states = TaskStore.instance.getTaskStates().getValue();
        if (states == null) {
            return;
        }
        for (PaintingTaskBrief brief : list) {
            ExecuteStatus status = states.get(brief.getId());
            if (status != null) {
                brief.setExecuteStatus(status);
            }
        }
    }

    static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public static final class RankingLoader {
        /** The rankings; an empty list when the server has none or could not be reached. */
        public final MutableLiveData<List<RankingItem>> rankings = new MutableLiveData<>();
        /** The tasks of the ranking last asked for. */
        public final MutableLiveData<List<PaintingTaskBrief>> rankingTasks = new MutableLiveData<>();
        private volatile String currentKey;

        RankingLoader() {
        }

        public void loadRankingList() {
            TaskStore.executor.execute(() -> {
                List<RankingItem> list = null;
                try {
                    Response<ResultData<List<RankingItem>>> response = RequestManager.getService().getRankingList().execute();
                    if (response.isSuccessful() && response.body() != null) {
                        list = response.body().getData();
                    }
                } catch (Exception e) {
                    LogUtils.log("PaintingTaskRepository", "rankings failed: " + e);
                }
                rankings.postValue(list == null ? new ArrayList<>() : list);
            });
        }

        /**
         * Publishes the tasks of the ranking: the cached list at once when there is one, else (or
         * when forced) the server's. A failed load publishes an empty list.
         */
        public void loadRanking(String key, boolean force) {
            currentKey = key;
            List<PaintingTaskBrief> cached;
            synchronized (taskCache) {
                cached = taskCache.get(key);
            }
            if (cached != null && !force) {
                applyStates(cached);
                publish(rankingTasks, cached);
                return;
            }
            TaskStore.executor.execute(() -> {
                List<PaintingTaskBrief> list = null;
                try {
                    Response<ResultData<List<PaintingTaskBrief>>> response = RequestManager.getService()
                            .getKeyedTaskList(key, 0, TaskListViewModel.PAGE_SIZE).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        list = response.body().getData();
                    }
                } catch (Exception e) {
                    LogUtils.log("PaintingTaskRepository", "ranking " + key + " failed: " + e);
                }
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    TaskStore.instance.putTaskBriefs(list);
                    applyStates(list);
                    synchronized (taskCache) {
                        taskCache.put(key, list);
                    }
                }
                // A later request for another ranking wins.
                if (key.equals(currentKey)) {
                    rankingTasks.postValue(list);
                }
            });
        }
    }

    public static final class TaskStateRefresher {
        TaskStateRefresher() {
        }

        /** Applies the saved painting status to the cached tasks and republishes the current ranking. */
        public void refresh() {
            synchronized (taskCache) {
                for (List<PaintingTaskBrief> list : taskCache.values()) {
                    applyStates(list);
                }
            }
            List<PaintingTaskBrief> current = rankingLoader.rankingTasks.getValue();
            if (current != null) {
                publish(rankingLoader.rankingTasks, current);
            }
        }
    }
}
