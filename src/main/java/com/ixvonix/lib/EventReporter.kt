package com.ixvonix.lib

import android.content.Context
import android.os.Bundle

/**
 * Reports the task-list events (taps, starts, unlock clicks) and plain events through [Analytics].
 */
class EventReporter private constructor() {
    companion object {
        @JvmStatic
        fun logEvent(name: String) = Analytics.record(name, null)

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) = Analytics.record(name, params)

        @JvmStatic
        fun logEventWithParams(params: Bundle?, name: String) = Analytics.record(name, params)

        /** A tap on a task in a list. */
        @JvmStatic
        fun reportTaskTap() = Analytics.record("TaskList_Task_onClick", null)

        /**
         * A task started from a list: its id, the card (list) it came from, whether it was already
         * started, the daily tag, and whether it was unlocked by an ad.
         */
        @JvmStatic
        fun reportTaskStart(taskId: String?, cardKey: String?, continued: Boolean, dailyTag: String?, unlockedByAd: Boolean) {
            Analytics.record("TaskList_Task_start", Bundle().apply {
                putString("cardName", taskId)
                putString("from", cardKey)
                putString("continue", continued.toString())
                putString("tag", dailyTag)
                putString("unlock", unlockedByAd.toString())
            })
        }

        /** A tap on the unlock button of a locked task. */
        @JvmStatic
        fun reportUnlockClick(context: Context?, taskId: String?) =
            Analytics.record("TaskList_Unlock_onClick", Bundle().apply { putString("cardName", taskId) })
    }
}
