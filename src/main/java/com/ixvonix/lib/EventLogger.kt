package com.ixvonix.lib

import android.content.Context
import android.os.Bundle

/**
 * The analytics recorder as some dialogs reach it; records through [Analytics].
 */
class EventLogger private constructor() {
    companion object {
        /** The application context, set by Analytics.init when the application starts. */
        @JvmField
        var appContext: Context? = null

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) = Analytics.record(name, params)

        @JvmStatic
        fun logSimpleEvent(name: String) = Analytics.record(name, null)
    }
}
