package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norsalix.art.activity.BaseHintStoreActivity;

/**
 * Watches a store screen's loading state: once started, the screen's loading is ended after
 * TIMEOUT_MS if the store has not answered by then, so the screen does not stay blocked. Stopping
 * it (the screen's own hideLoading) or the screen's end cancels the watch.
 */
public final class PurchaseProgressHelper implements DefaultLifecycleObserver {
    public static final long TIMEOUT_MS = 10_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout;

    /** Ties the watch to the screen's life: it ends when the screen is destroyed. */
    public void attach(@NonNull BaseHintStoreActivity activity) {
        activity.getLifecycle().removeObserver(this);
        activity.getLifecycle().addObserver(this);
    }

    public void start(@NonNull BaseHintStoreActivity activity) {
        stop();
        timeout = activity::hideLoading;
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    public void stop() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    /** start under the Christmas store's name. */
    public void show(@NonNull BaseHintStoreActivity activity) {
        start(activity);
    }

    /** stop under the Christmas store's name. */
    public void dismiss() {
        stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stop();
    }
}
