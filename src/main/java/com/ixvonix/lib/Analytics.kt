package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.norsalix.art.activity.EventReportActivity

/**
 * The app's analytics events, recorded locally: each event is written to the log and the latest
 * ones are kept in memory (recordedEvents). The screens reach the recorder under several names
 * (Analytics.logEvent, Analytics.tracker, logger, instance, eventLogger, EventLogger, EventReporter,
 * EventTracker); all of them end in [record].
 */
class Analytics private constructor() {

    /** One recorded event: its name and its parameters. */
    class Event(@JvmField val name: String, @JvmField val params: Bundle?) {
        override fun toString(): String = if (params == null) name else "$name ${bundleText(params)}"
    }

    /** The recorder object the screens hold as Analytics.tracker / logger / instance / eventLogger. */
    class Tracker internal constructor() {
        fun logEvent(name: String) = record(name, null)
        fun logEvent(params: Bundle?, name: String) = record(name, params)
        fun logSimpleEvent(name: String) = record(name, null)
        fun logAction(name: String) = record(name, null)

        /** An event with one value, kept under the parameter "value". */
        fun logEventWithValue(name: String, value: String?) = record(name, Bundle().apply { putString("value", value) })
    }

    fun logEvent_Alpha(name: String) = record(name, null)

    fun logEventWithBundle(params: Bundle?, name: String) = record(name, params)

    companion object {
        private const val TAG = "Analytics"
        private const val MAX_EVENTS = 500
        private val events = ArrayDeque<Event>()

        @JvmField
        val INSTANCE = Analytics()

        @JvmField
        val tracker = Tracker()

        @JvmField
        val logger = tracker

        @JvmField
        val instance = tracker

        @JvmField
        val eventLogger = tracker

        /** The application context, set when the application starts. */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var context: Context? = null

        /** Tells this run of the app apart in event values (its start time). */
        @JvmField
        val sessionTag: String = java.lang.Long.toString(System.currentTimeMillis(), 36)

        @JvmStatic
        fun init(context: Context) {
            val app = context.applicationContext ?: context
            appContext = app
            this.context = app
            EventLogger.appContext = app
        }

        /** Records one event: logged and kept (the oldest is dropped past MAX_EVENTS). */
        @JvmStatic
        fun record(name: String, params: Bundle?) {
            val event = Event(name, params?.let { Bundle(it) })
            synchronized(events) {
                events.addLast(event)
                if (events.size > MAX_EVENTS) events.removeFirst()
                // The event report screen lists each event with its parameters.
                EventReportActivity.filteredEvents.value.add(name to params?.let { bundleText(it) })
            }
            Log.d(TAG, event.toString())
        }

        /** The events recorded so far in this run, oldest first. */
        @JvmStatic
        fun recordedEvents(): List<Event> = synchronized(events) { events.toList() }

        @JvmStatic
        fun logEvent(name: String) = record(name, null)

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) = record(name, params)

        @JvmStatic
        fun logSimpleEvent(name: String) = record(name, null)

        @JvmStatic
        fun logBundleEvent(params: Bundle?, name: String) = record(name, params)

        @JvmStatic
        fun logEventWithParams(params: Bundle?, name: String) = record(name, params)

        @JvmStatic
        fun sendEvent(name: String) = record(name, null)

        @JvmStatic
        fun sendEvent(params: Bundle?, name: String) = record(name, params)

        /** A tap on a picture in a list. */
        @JvmStatic
        fun logTaskClick(taskId: String?) = record("Task_onClick", cardBundle(taskId))

        @JvmStatic
        fun recordTaskClick(taskId: String?) = logTaskClick(taskId)

        @JvmStatic
        fun logImageClick(taskId: String?) = logTaskClick(taskId)

        /** A picture opened for painting. */
        @JvmStatic
        fun logTaskOpen(taskId: String?) = record("Task_open", cardBundle(taskId))

        /** A rewarded ad shown, with the place that asked for it. */
        @JvmStatic
        fun logAdShowSource(from: String?) = record("RewardVideo_show", fromBundle(from))

        @JvmStatic
        fun logAdImpression(from: String?) = record("RewardVideo_impression", fromBundle(from))

        @JvmStatic
        fun logAdFailed(from: String?) = record("RewardVideo_failed", fromBundle(from))

        private fun cardBundle(taskId: String?) = Bundle().apply { putString("cardName", taskId) }

        private fun fromBundle(from: String?) = Bundle().apply { putString("from", from) }

        internal fun bundleText(bundle: Bundle): String =
            bundle.keySet().sorted().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }
    }
}
