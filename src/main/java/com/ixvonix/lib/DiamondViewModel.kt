package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's diamonds: the count (kept in "misc_prefs" under prefDiamondCount, shared by every
 * screen's view model), adding and spending them.
 */
class DiamondViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val diamondCount: LiveData<Int> = count(application)

    private fun current(): Int = prefs(getApplication()).getInt(KEY_DIAMONDS, 0)

    fun addDiamonds(amount: Int) {
        if (amount <= 0) return
        store(getApplication(), current() + amount)
    }

    fun hasEnough(amount: Int): Boolean = current() >= amount

    fun canAfford(amount: Int): Boolean = hasEnough(amount)

    /** Spends the type's price when there are enough diamonds; returns whether it was spent. */
    fun tryConsume(type: DiamondType): Boolean = synchronized(DiamondViewModel::class.java) {
        val have = current()
        if (have < type.cost) return false
        store(getApplication(), have - type.cost)
        true
    }

    /** Spends [amount] diamonds when there are enough; returns whether they were spent. */
    fun consume(amount: Int): Boolean = synchronized(DiamondViewModel::class.java) {
        val have = current()
        if (have < amount) return false
        store(getApplication(), have - amount)
        true
    }

    companion object {
        const val KEY_DIAMONDS = "prefDiamondCount"

        private var shared: MutableLiveData<Int>? = null

        private fun prefs(context: Context) = PrefUtils.getPreferences(context)

        /** The shared count, brought up to date with the stored value. */
        @Synchronized
        private fun count(context: Context): MutableLiveData<Int> {
            val data = shared ?: MutableLiveData<Int>().also { shared = it }
            val stored = prefs(context).getInt(KEY_DIAMONDS, 0)
            if (Looper.myLooper() == Looper.getMainLooper()) data.value = stored else data.postValue(stored)
            return data
        }

        private fun store(context: Context, value: Int) {
            prefs(context).edit().putInt(KEY_DIAMONDS, value).apply()
            count(context).postValue(value)
        }
    }
}
