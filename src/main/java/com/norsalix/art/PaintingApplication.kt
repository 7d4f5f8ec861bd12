package com.norsalix.art

import android.app.Application

/**
 * The application: holds the app-wide state that the screens read.
 */
class PaintingApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: PaintingApplication
            private set

        /** Set by billing once a subscription or the premium pack is owned. */
        @JvmField
        var isPremiumUser = false

        @JvmField
        var isLowPerformanceDevice = false
    }
}
