package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils

/**
 * The player's state in the princess event, kept in "misc_prefs": the hearts collected (300
 * unlock one picture) and the pictures unlocked, out of the event's tasks (taskIdList, as the
 * event's list last gave them).
 */
class PrincessEventInfo(
    var heartCount: Int = 0,
    var unlockedTaskIdList: MutableList<String> = ArrayList(),
    var taskIdList: MutableList<String> = ArrayList()
) {
    fun isAllUnlocked(): Boolean = taskIdList.isNotEmpty() && unlockedTaskIdList.containsAll(taskIdList)

    fun addHeart(count: Int) {
        heartCount += count
        save()
    }

    /** Spends the hearts and unlocks the picture. */
    fun unlockTask(taskId: String, hearts: Int) {
        heartCount -= hearts
        if (!unlockedTaskIdList.contains(taskId)) unlockedTaskIdList.add(taskId)
        save()
    }

    fun updateTaskIdList(taskIds: List<String>) {
        taskIdList = ArrayList(taskIds)
        save()
    }

    fun save() = PrefUtils.putString(PREF_KEY, Gson().toJson(this))

    companion object {
        private const val PREF_KEY = "prefPrincessEventInfo"

        private var info: PrincessEventInfo? = null

        /** The saved state, read once per process. */
        @JvmStatic
        fun getPrincessEventInfo(): PrincessEventInfo = info
            ?: (PrefUtils.getString(PREF_KEY)?.let { Gson().fromJson(it, PrincessEventInfo::class.java) } ?: PrincessEventInfo())
                .also { info = it }
    }
}
