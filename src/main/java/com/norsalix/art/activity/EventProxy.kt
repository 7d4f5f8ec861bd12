/*
 * Turns an event's parameters into an Android Bundle and passes it with the name to
 * Analytics.record; the no-parameter and pair overloads build a map and delegate to the map
 * version.
 */
package com.norsalix.art.activity

import android.os.Bundle
import com.ixvonix.lib.Analytics

/** Sends the app's named events (evt_...) with their parameters to the analytics recorder. */
object EventProxy {
    @JvmStatic
    fun sendEvent(name: String) = sendEvent(name, emptyMap())

    /**
     * With a repeated key, toMap keeps the last pair's value.
     */
    @JvmStatic
    fun sendEvent(name: String, vararg params: Pair<String, Any>) = sendEvent(name, params.toMap())

    @JvmStatic
    fun sendEvent(name: String, params: Map<String, Any>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Boolean, Int, Long and Double keep their type; any other value is stored as text, so
            // 1.5f becomes "1.5".
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        Analytics.record(name, bundle)
    }
}
