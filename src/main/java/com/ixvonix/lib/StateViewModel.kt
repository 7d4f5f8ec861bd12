package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.CardEventInfo

/**
 * The card event's draws: a draw spends the event's lottery price in props (unless props are
 * unlimited) and unlocks one of the event's locked tasks at random; state gives the task drawn.
 */
class StateViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val state = MutableLiveData<String>()

    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    /** Draws a task of the event; false when the props don't cover it or nothing is locked. */
    fun draw(info: CardEventInfo): Boolean {
        val save = info.cardEventSaveInfo
        val locked = info.resList.map { it.id }.filter { it !in save.unlockedTaskIdList }
        val unlimited = prefs.getBoolean("prefIsUnlimitedPropsCount", false)
        val props = prefs.getInt(BillingViewModel.KEY_PROPS, 0)
        if (locked.isEmpty() || (!unlimited && props < info.lotteryPropsNum)) return false
        if (!unlimited) prefs.edit().putInt(BillingViewModel.KEY_PROPS, props - info.lotteryPropsNum).apply()
        val drawn = locked.random()
        save.unlockedTaskIdList.add(drawn)
        info.saveCardEventSaveInfo()
        state.value = drawn
        return true
    }
}
