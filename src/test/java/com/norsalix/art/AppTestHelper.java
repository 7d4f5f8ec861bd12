package com.norsalix.art;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.RuntimeEnvironment;

import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.request.RequestManager;

import gameserver.GameServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the game-server stand-in and points the app's server setting at it; waits on the UI. */
public final class AppTestHelper {
    private AppTestHelper() {}

    public static GameServer startServer(File dataDir) throws Exception {
        GameServer server = GameServer.start(dataDir);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(RequestManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RequestManager.KEY_BASE_URL, server.baseUrl()).commit();
        // The launch-time promotion counts as shown in this process; StartTest asks for it itself.
        HalloweenPromotionActivity.halloweenShownInSession = true;
        // Nothing is painted yet: the task store's states outlive a test in the same JVM.
        TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        return server;
    }

    /** Saves a picture's painting through the task store, as the painting screen does: all of it, or one section. */
    public static void savePainting(String taskId, boolean finished) {
        Context context = RuntimeEnvironment.getApplication();
        PaintingTask task = TaskStore.instance.loadTask(context, taskId);
        List<Integer> painted = new ArrayList<>();
        for (PaintingTask.Section section : task.getSections()) {
            if (finished || painted.isEmpty()) painted.add(section.getId());
        }
        task.applyExecutedSectionIds(painted);
        TaskStore.instance.writeTask(context, task);
    }

    /** A new process over the same files and preferences: what the old run held in memory is gone and the application starts again. */
    public static void restartApp() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the old run's posted work first
        Field briefs = TaskStore.class.getDeclaredField("briefs");
        briefs.setAccessible(true);
        ((Map<?, ?>) briefs.get(TaskStore.instance)).clear();
        TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        PaintingTaskRepository.taskCache.clear();
        PuzzleEventInfo.puzzleInfoMap.clear();
        for (String name : new String[] {"loaded", "loading", "pending", "places"}) {
            Field ads = AdManager.class.getDeclaredField(name);
            ads.setAccessible(true);
            Object held = ads.get(null);
            if (held instanceof Map) ((Map<?, ?>) held).clear(); else ((Collection<?>) held).clear();
        }
        Field loadedAd = com.ixvonix.lib.AdManager.class.getDeclaredField("loadedAd");
        loadedAd.setAccessible(true);
        loadedAd.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Screens an earlier test left open stop following the task states: My works' pages would
     * otherwise reload on each change and mark the shared task briefs from that test's files.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void detachOpenScreens() throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        List<Observer> bound = new ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(TaskStore.instance.getTaskStates())) {
            Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
            if (pair.getValue().getClass().getSimpleName().equals("LifecycleBoundObserver")) bound.add((Observer) pair.getKey());
        }
        for (Observer observer : bound) TaskStore.instance.getTaskStates().removeObserver(observer);
    }

    public static GameServer startServer() throws Exception {
        return startServer(new File("stubs/gameserver/data"));
    }

    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (or 10 s pass); returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
