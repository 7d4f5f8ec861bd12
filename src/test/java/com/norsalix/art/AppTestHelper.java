package com.norsalix.art;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixvonix.lib.TaskStore;
import com.norsalix.art.request.RequestManager;

import gameserver.GameServer;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Starts the game-server stand-in and points the app's server setting at it; waits on the UI. */
public final class AppTestHelper {
    private AppTestHelper() {}

    public static GameServer startServer(File dataDir) throws Exception {
        GameServer server = GameServer.start(dataDir);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(RequestManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RequestManager.KEY_BASE_URL, server.baseUrl()).commit();
        // Nothing is painted yet: the task store's states outlive a test in the same JVM.
        TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        return server;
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
