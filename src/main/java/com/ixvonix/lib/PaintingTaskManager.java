package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps what the task lists show about tasks beyond the server's data: the tasks started in this
 * run (cache), the ids of tasks whose painting was started (badge repository, kept in
 * "misc_prefs") and the ids of tasks being prepared (pending repository).
 */
public final class PaintingTaskManager {
    /** The tasks started in this run, by id, in the order they were started. */
    public static final LinkedHashMap<String, PaintingTaskBrief> cache = new LinkedHashMap<>();
    public static final PaintingTaskManager instance = new PaintingTaskManager();
    public static final Lazy<TaskIdRepository> badgeRepositoryLazy =
            LazyKt.lazy(() -> new TaskIdRepository("prefStartedTaskIds"));
    public static final Lazy<TaskIdRepository> pendingRepositoryLazy =
            LazyKt.lazy(() -> new TaskIdRepository(null));

    public TaskIdRepository getBadgeRepository() {
        return badgeRepositoryLazy.getValue();
    }

    public TaskIdRepository getPendingRepository() {
        return pendingRepositoryLazy.getValue();
    }

    /** Records a task as started: it joins the cache and gets its badge. */
    public void onTaskStarted(Application application, PaintingTaskBrief task) {
        cache.put(task.getId(), task);
        getBadgeRepository().add(application, task.getId());
    }

    /**
     * Fetches the task's preview into the image cache, so its painting opens without waiting; the
     * task is pending meanwhile. A failed fetch leaves the painting to load it later. Blocks: call
     * it off the main thread.
     */
    public void prepare(Context context, PaintingTaskBrief task) {
        TaskIdRepository pending = getPendingRepository();
        pending.add(context, task.getId());
        try {
            String preview = task.getPreview(false, false);
            if (preview != null) {
                Glide.with(context.getApplicationContext()).downloadOnly().load(preview).submit().get();
            }
        } catch (Exception e) {
            Log.w("PaintingTaskManager", "preview of " + task.getId() + " not prepared", e);
        } finally {
            pending.remove(context, task.getId());
        }
    }

    /** A set of task ids as LiveData, kept in "misc_prefs" under prefKey when prefKey is not null. */
    public static final class TaskIdRepository {
        public final MutableLiveData<Set<String>> liveData = new MutableLiveData<>();
        private final String prefKey;
        private final Set<String> ids = new HashSet<>();
        private boolean loaded;

        TaskIdRepository(String prefKey) {
            this.prefKey = prefKey;
        }

        /** Reads the stored ids again and publishes them. */
        public synchronized void refresh() {
            if (prefKey != null) {
                ids.clear();
                ids.addAll(prefs(null).getStringSet(prefKey, Collections.<String>emptySet()));
                loaded = true;
            }
            liveData.postValue(Collections.unmodifiableSet(new HashSet<>(ids)));
        }

        public synchronized void add(Context context, String id) {
            load(context);
            if (ids.add(id)) {
                store(context);
            }
        }

        public synchronized void remove(Context context, String id) {
            load(context);
            if (ids.remove(id)) {
                store(context);
            }
        }

        private void load(Context context) {
            if (!loaded && prefKey != null) {
                ids.addAll(prefs(context).getStringSet(prefKey, Collections.<String>emptySet()));
            }
            loaded = true;
        }

        private void store(Context context) {
            if (prefKey != null) {
                prefs(context).edit().putStringSet(prefKey, new HashSet<>(ids)).apply();
            }
            liveData.postValue(Collections.unmodifiableSet(new HashSet<>(ids)));
        }

        private static SharedPreferences prefs(Context context) {
            Context app = context != null ? context.getApplicationContext() : com.norsalix.art.PaintingApplication.instance;
            return app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        }
    }
}
