/*
 * Reacts to preference writes while the painting screen listens. The music key pauses, resumes or
 * starts the screen's player, and the thumbnail key resets its animation flag. Any other key,
 * including a null one, does nothing.
 */
package com.ixvonix.lib

import android.content.SharedPreferences
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity

/** Applies the painting preferences changed while the screen is open: music on/off and the thumbnail effect. */
class PrefChangeListener(val activity: PaintingTaskActivity, val type: Int) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefPlayPaintingMusic" -> {
                // A missing music preference counts as on, because the default is true.
                if (prefs.getBoolean(key, true)) {
                    val player = activity.musicHelper
                    // An existing player is resumed. Without one, playback starts only when the
                    // screen has a music URL, so a picture without music stays silent.
                    if (player != null) player.resume() else if (activity.musicUrl != null) activity.playMusic()
                } else {
                    activity.musicHelper?.pause()
                }
            }
            "prefAnimEffectThumbnail" -> activity.isShowThumbnailAnimation =
                prefs.getBoolean(key, RemoteSwitches.paintAnimEffect) && !PaintingApplication.isLowPerformanceDevice
        }
    }
}
