package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.model.ReportEventItem

/**
 * The analytics recorder as the painting screen and some listeners reach it; records through
 * [Analytics].
 */
object EventTracker {
    /** Per-task counts of this run (shown, clicked, started, finished, shared), by task id. */
    class EventReport {
        @JvmField
        val events: MutableMap<String, ReportEventItem> = java.util.concurrent.ConcurrentHashMap()
    }

    @JvmField
    val eventReport = EventReport()

    @JvmField
    val logger = Analytics.tracker

    /** Appended to task ids in event values: the same tag as Analytics.sessionTag. */
    @JvmField
    val groupSuffix: String = Analytics.sessionTag

    /** Whether events are mirrored to the second analytics log (AnalyticsMirror). */
    @JvmStatic
    fun isMirrorEnabled(): Boolean = BuildConfig.analyticsMirror

    @JvmStatic
    fun logEvent(name: String) = Analytics.record(name, null)

    @JvmStatic
    fun logEvent(params: Bundle?, name: String) = Analytics.record(name, params)

    @JvmStatic
    fun logSimpleEvent(name: String) = Analytics.record(name, null)

    /** A rewarded ad shown for the given place. */
    @JvmStatic
    fun logAdShow(from: String?) = Analytics.logAdShowSource(from)
}
