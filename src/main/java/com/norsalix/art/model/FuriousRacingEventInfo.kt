package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils

/**
 * The player's state in the furious racing event, kept in "misc_prefs": the event's tasks they
 * finished (each reveals one of the six puzzle pieces) and whether the one free picture was taken.
 */
class FuriousRacingEventInfo(
    var finishedTaskIdSet: MutableSet<String> = LinkedHashSet(),
    var unlockFirstPic: Boolean = false
) {
    /** All six pieces are revealed: the post picture can be coloured. */
    fun isFinishedAllTasks(): Boolean = finishedTaskIdSet.size >= TASK_COUNT

    fun recordTaskDone(taskId: String) {
        finishedTaskIdSet.add(taskId)
        save()
    }

    fun recordUnlockFirstPic() {
        unlockFirstPic = true
        save()
    }

    private fun save() = PrefUtils.putString(PREF_KEY, Gson().toJson(this))

    companion object {
        /** The event's tasks, one per puzzle piece. */
        const val TASK_COUNT = 6
        private const val PREF_KEY = "prefFuriousRacingEventInfo"

        private var info: FuriousRacingEventInfo? = null

        /** The saved state, read once per process. */
        @JvmStatic
        fun getFuriousRacingEventInfo(): FuriousRacingEventInfo = info
            ?: (PrefUtils.getString(PREF_KEY)?.let { Gson().fromJson(it, FuriousRacingEventInfo::class.java) } ?: FuriousRacingEventInfo())
                .also { info = it }
    }
}
