package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The hints the player holds, kept in "misc_prefs": hintCount is the number left (5 at first),
 * following the stored count; hintStatus is true while hints are unlimited (RewardHintManager,
 * granted by a purchase).
 */
class HintRewardViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    val hintCount = MutableLiveData(prefs.getInt(KEY_COUNT, DEFAULT_COUNT))

    /** Hints added or used elsewhere (a store, billing) reach hintCount, so it never writes back a stale count. */
    private val countListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_COUNT) hintCount.value = prefs.getInt(KEY_COUNT, DEFAULT_COUNT)
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(countListener)
    }

    val hintStatus: LiveData<Boolean> = RewardHintManager.unlimitedHintsLiveData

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

    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(countListener)
    }

    companion object {
        const val KEY_COUNT = "prefRewardHintCount"
        const val KEY_UNLIMITED = "prefGrantUnlimitedHints"
        const val DEFAULT_COUNT = 5
    }
}
