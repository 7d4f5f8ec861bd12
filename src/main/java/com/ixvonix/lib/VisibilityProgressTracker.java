/*
 * Drives a progress clock that advances only while a view is on screen, ticking every 16 ms by
 * reposting a runnable on the view. A global layout listener calls updateVisibility, which starts
 * the ticks when the view becomes shown and removes them when it is hidden. Each tick adds 16 ms
 * to elapsed, capped at duration, and reports percent and whole seconds to the player's progress
 * listener. When elapsed reaches duration it reports completion and may schedule the player's
 * close.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public final class VisibilityProgressTracker {
    public float progress = 0.0F;
    /**
     * Zero means no clock has been set; updateVisibility starts no ticks while it stays zero.
     */
    public long duration = 0L;
    public long elapsed = 0L;
    @NonNull
    public final View view;
    @NonNull
    public final ProgressHost host;
    /**
     * The last shown state seen; updateVisibility acts only when the view's shown state differs
     * from this.
     */
    public boolean attached = false;

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            updateVisibility();
        }
    };

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            long i = elapsed;
            if (view.isShown()) {
                // Example: with duration 5000, elapsed goes from 2496 to 2512. That is reported as
                // 50.24 percent and 2 of 5 seconds, since integer division drops the fraction.
                i = Math.min(duration, i + 16L);
                elapsed = i;

                long total = duration;
                float percent = (i * 100.0F) / total;
                PlayerController$ProgressCallback callback = (PlayerController$ProgressCallback) host;
                int totalSeconds = (int) (total / 1000L);
                int elapsedSeconds = (int) (i / 1000L);
                PlayerProgressListener listener = callback.this$0.playerListener;
                if (listener != null) {
                    listener.onProgress(percent, elapsedSeconds, totalSeconds);
                }
            }
            // If a tick runs while the view is hidden, elapsed stays put, yet this check still
            // runs: a finished clock completes and an unfinished one reposts itself.
            if (i >= duration) {
                PlayerController$ProgressCallback callback = (PlayerController$ProgressCallback) host;
                PlayerListener listener = callback.this$0.playerListener;
                if (listener != null) {
                    listener.onComplete();
                }
                if (!callback.this$0.closeState.isClosed()) {
                    PlayerController controller = callback.this$0;
                    // A close is scheduled only when the player is not already closed, auto-close
                    // is on and the close delay is positive.
                    if (controller.autoClose && controller.closeDelay > 0.0F) {
                        controller.scheduleClose();
                    }
                }
            } else {
                view.postDelayed(this, 16L);
            }
        }
    };

    public interface ProgressHost {
    }

    public VisibilityProgressTracker(@NonNull View view, @NonNull PlayerController$ProgressCallback host) {
        this.view = view;
        this.host = host;
        // Registered before the first check, so visibility changes from later layouts are caught.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // duration is still zero at this point, so this call only records the shown state. Ticks
        // begin on a later change from hidden to shown, once duration has been set.
        updateVisibility();
    }

    public final void updateVisibility(){
        final boolean isShown = view.isShown();
        if (attached == isShown){
            return;
        }
        attached = isShown;
        if (!isShown) {
            view.removeCallbacks(progressRunnable);
        } else {
            boolean isInProgress = duration != 0L && elapsed < duration;
            // Ticks start only while time remains; a finished or unset clock stays idle.
            if (isInProgress && view.isShown() && this.duration != 0L) {
                view.postDelayed(progressRunnable, 16L);
            }
        }
    }
}
