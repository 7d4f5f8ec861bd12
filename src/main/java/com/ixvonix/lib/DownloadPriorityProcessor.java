package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * A download queue's priority pass (CallbackRunnable 11): while the download manager has room,
 * the pending downloads are started in priority order on a network that suits each; with nothing
 * to start the next pass waits longer (backOffTime). Passes run on the main thread until stopped.
 */
public final class DownloadPriorityProcessor {

    /** A queued download: its id, URL and the network it needs (1 = the queue's, 2 = any, 3 = Wi-Fi, 4 = unmetered). */
    public interface Download {
        int getId();

        String getUrl();

        int getNetworkType();
    }

    public interface DownloadManager {
        boolean canAccommodateNewDownload();

        boolean contains(int id);

        void start(Download download);
    }

    public interface DatabaseManager {
        /** The downloads not yet started, ordered by prioritySort. */
        List<Download> getPendingDownloadsSorted(int prioritySort);
    }

    public static final class DatabaseManagerWrapper {
        public final DatabaseManager databaseManager;

        public DatabaseManagerWrapper(DatabaseManager databaseManager) {
            this.databaseManager = databaseManager;
        }
    }

    public interface MainListener {
        /** The download waits for a network it may use. */
        void onWaitingNetwork(Download download);
    }

    public static final class ListenerCoordinator {
        public final MainListener mainListener;

        public ListenerCoordinator(MainListener mainListener) {
            this.mainListener = mainListener;
        }
    }

    public interface Logger {
        void d(String message);

        void error(Throwable error);
    }

    public static final class NetworkInfoProvider {
        public final Context context;

        public NetworkInfoProvider(Context context) {
            this.context = context;
        }

        public boolean isNetworkAvailable() {
            return NetworkUtils.isNetworkAvailable(context);
        }
    }

    public static final long DEFAULT_BACK_OFF_TIME = 500L;

    public final Object lock = new Object();
    public final DownloadManager downloadManager;
    public final DatabaseManagerWrapper databaseManagerWrapper;
    public final ListenerCoordinator listenerCoordinator;
    public final NetworkInfoProvider networkInfoProvider;
    public final Logger logger;
    /** The network every download must use; 1 leaves it to each download. */
    public final int globalNetworkType;
    public final int prioritySort;
    public long backOffTime = DEFAULT_BACK_OFF_TIME;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CallbackRunnable priorityIterator = new CallbackRunnable(this, 11);
    private boolean stopped = true;

    public DownloadPriorityProcessor(DownloadManager downloadManager, DatabaseManagerWrapper databaseManagerWrapper,
                                     ListenerCoordinator listenerCoordinator, NetworkInfoProvider networkInfoProvider,
                                     Logger logger, int globalNetworkType, int prioritySort) {
        this.downloadManager = downloadManager;
        this.databaseManagerWrapper = databaseManagerWrapper;
        this.listenerCoordinator = listenerCoordinator;
        this.networkInfoProvider = networkInfoProvider;
        this.logger = logger;
        this.globalNetworkType = globalNetworkType;
        this.prioritySort = prioritySort;
    }

    public boolean canContinue() {
        synchronized (lock) {
            return !stopped;
        }
    }

    /** Starts the passes, the first one at once. */
    public void start() {
        synchronized (lock) {
            stopped = false;
            backOffTime = DEFAULT_BACK_OFF_TIME;
        }
        handler.removeCallbacks(priorityIterator);
        handler.post(priorityIterator);
    }

    public void stop() {
        synchronized (lock) {
            stopped = true;
        }
        handler.removeCallbacks(priorityIterator);
    }

    /** Schedules the next pass backOffTime from now. */
    public void registerPriorityIterator() {
        handler.removeCallbacks(priorityIterator);
        handler.postDelayed(priorityIterator, backOffTime);
    }
}
