package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * The home-screen widgets entry: its "new" tip shows while widgets are offered and the widgets
 * screen has not been opened yet (the screen sets [KEY_TIPS_SEEN] in "misc_prefs").
 */
class WidgetViewModel(application: Application) : AndroidViewModel(application) {
    fun getIsTipsAvailable(context: Context): Boolean =
        AppConfig.isWidgetEnabled() &&
            !context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean(KEY_TIPS_SEEN, false)

    companion object {
        const val KEY_TIPS_SEEN = "prefWidgetTipsSeen"
    }
}
