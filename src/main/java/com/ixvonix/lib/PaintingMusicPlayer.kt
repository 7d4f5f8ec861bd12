/*
 * Streams one URL through MediaPlayer, looping, and reports its state through an optional
 * callback. start releases any old player, builds a new one and prepares it asynchronously. pause
 * and resume record the request in paused and touch the player only once it is prepared, so a
 * pause during buffering stops playback from starting when preparation ends. release drops the
 * player and reports stop, and errors end there too.
 */
package com.ixvonix.lib

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.norsalix.art.PaintingApplication

/**
 * Plays a task's music in a loop while painting, streamed from its URL, and reports buffering,
 * playing, pause, resume and stop to the screen.
 */
class PaintingMusicPlayer(val context: Context, val url: String?, val callback: Callback?) {

    interface Callback {
        fun onPlaying()
        fun onBuffering()
        fun onPause()
        fun onResume()
        fun onStop()
    }

    private var player: MediaPlayer? = null
    /**
     * Only the prepared listener sets this, and pause and resume never call the player before it
     * is set.
     */
    private var prepared = false
    private var paused = false

    fun start() {
        val source = url ?: return
        release()
        paused = false
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            mp.isLooping = true
            mp.setDataSource(source)
            mp.setOnPreparedListener {
                prepared = true
                if (!paused) {
                    it.start()
                    callback?.onPlaying()
                }
            }
            mp.setOnErrorListener { _, what, extra ->
                DebugLog.d(TAG, "error $what/$extra for $source")
                release()
                // Returning true marks the error as handled, so MediaPlayer does not also call a
                // completion listener.
                true
            }
            callback?.onBuffering()
            mp.prepareAsync()
        } catch (e: Exception) {
            DebugLog.d(TAG, "cannot play $source: $e")
            release()
        }
    }

    fun pause() {
        val mp = player ?: return
        paused = true
        if (prepared && mp.isPlaying) mp.pause()
        callback?.onPause()
    }

    fun resume() {
        val mp = player ?: return
        paused = false
        if (prepared && !mp.isPlaying) mp.start()
        callback?.onResume()
    }

    fun release() {
        val mp = player ?: return
        // The field is cleared before the release, so a second call returns at once and onStop is
        // reported once per player.
        player = null
        prepared = false
        mp.release()
        callback?.onStop()
    }

    companion object {
        const val TAG = "PaintingMusicPlayer"

        /** Music plays everywhere but on low-performance devices. */
        @JvmStatic
        fun isEnabled(): Boolean = !PaintingApplication.isLowPerformanceDevice
    }
}
