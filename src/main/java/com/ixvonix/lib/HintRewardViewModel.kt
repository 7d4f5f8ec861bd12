package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The hints the player holds, kept in "misc_prefs": hintCount is the number left (5 at first),
 * hintStatus is true while hints are unlimited (granted by a purchase).
 */
class HintRewardViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    val hintCount = MutableLiveData(prefs.getInt(KEY_COUNT, DEFAULT_COUNT))

    val hintStatus: LiveData<Boolean> = MutableLiveData(prefs.getBoolean(KEY_UNLIMITED, false))

    /** Hints cost nothing while they are unlimited. */
    val isHintFree: LiveData<Boolean>
        get() = hintStatus

    fun setHintCount(count: Int) {
        prefs.edit().putInt(KEY_COUNT, count).apply()
        hintCount.value = count
    }

    fun addHints(count: Int) {
        setHintCount((hintCount.value ?: 0) + count)
    }

    /** Uses one hint unless they are free; false when none is left. */
    fun useHint(): Boolean {
        if (isHintFree.value == true) return true
        val count = hintCount.value ?: 0
        if (count <= 0) return false
        setHintCount(count - 1)
        return true
    }

    companion object {
        const val KEY_COUNT = "prefRewardHintCount"
        const val KEY_UNLIMITED = "prefGrantUnlimitedHints"
        const val DEFAULT_COUNT = 5
    }
}
