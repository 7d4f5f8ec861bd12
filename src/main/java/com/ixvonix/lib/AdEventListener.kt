package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.activity.PaintingTaskActivity

/** The painting screen's ad events: the music pauses while an ad shows and goes on after it. */
class AdEventListener(val activity: PaintingTaskActivity) {
    fun onAdEvent(placement: String, event: Int) {
        val player = activity.musicHelper ?: return
        when (event) {
            AdEventDispatcher.EVENT_SHOWN -> player.pause()
            AdEventDispatcher.EVENT_CLOSED -> {
                val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                if (activity.isStart && prefs.getBoolean("prefPlayPaintingMusic", true)) player.resume()
            }
        }
    }
}
