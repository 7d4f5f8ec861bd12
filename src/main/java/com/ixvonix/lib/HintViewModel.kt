/*
 * Adds hints by reading the stored count from the same preferences file and writing back the sum.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** Adds to the player's hints (the count HintRewardViewModel keeps in "misc_prefs"). */
class HintViewModel(application: Application) : AndroidViewModel(application) {
    fun addHints(count: Int) {
        val prefs = getApplication<Application>().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val have = prefs.getInt(HintRewardViewModel.KEY_COUNT, HintRewardViewModel.DEFAULT_COUNT)
        // For example, 3 held plus 5 added stores 8; apply writes in the background.
        prefs.edit().putInt(HintRewardViewModel.KEY_COUNT, have + count).apply()
    }
}
