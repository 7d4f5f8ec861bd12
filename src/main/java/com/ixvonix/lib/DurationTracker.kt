package com.ixvonix.lib

import android.os.SystemClock

/**
 * Adds up the time a screen is in front: resume starts a stretch, pause adds it. state is "none",
 * "start" (counting) or "stop" (paused).
 */
class DurationTracker {
    var state = "none"
    var duration = 0L
    var startTime = 0L

    fun resume() {
        if (state != "start") {
            state = "start"
            startTime = SystemClock.elapsedRealtime()
        }
    }

    fun pause() {
        if (state == "start") {
            duration += SystemClock.elapsedRealtime() - startTime
            state = "stop"
        }
    }
}
