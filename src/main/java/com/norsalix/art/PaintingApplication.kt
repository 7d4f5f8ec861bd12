package com.norsalix.art

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.TaskStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The application: starts analytics and the remote configuration, reads the saved painting
 * states (TaskStore), and holds the app-wide state that the screens read (premium, device class,
 * the picture the painting screen shows while its task loads).
 */
class PaintingApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Analytics.init(this)
        FirebaseRemoteConfigManager.initInstance(this)
        TaskStore.instance.loadTaskStates(this)
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        isLowPerformanceDevice = E || activityManager?.isLowRamDevice == true
        // A low-performance device paints without the animations and effects.
        animationsDisabled = isLowPerformanceDevice
        effectDisabled = isLowPerformanceDevice
        hideEffectSettings = isLowPerformanceDevice
    }

    /**
     * The launch work, run in its own coroutine scope once the app starts (ActionRunnable 0): the
     * ads SDK starts, off the main thread.
     */
    class LaunchBlock(private val app: PaintingApplication, completion: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            MobileAds.initialize(app)
            return Unit
        }
    }

    /** The picture shown on the painting screen while its task loads, set by the screen that starts it. */
    class PaintingTaskPreloadItem(
        @JvmField val gifPreview: String,
        @JvmField val preview: String?,
        @JvmField val designerName: String,
        @JvmField val isWallpaper: Boolean
    )

    /**
     * Sets [paintingTaskPreloadItem] before the painting screen starts. The six-argument forms are
     * the calls with defaulted arguments (the last two: an unused slot and the defaults mask).
     */
    object ShareDialogLauncher {
        @JvmStatic
        fun launch(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean) {
            paintingTaskPreloadItem = PaintingTaskPreloadItem(gifPreview, preview, designerName, isWallpaper)
        }

        @JvmStatic
        fun launch(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean, unused: Any?, defaults: Int) =
            launch(gifPreview, preview, designerName, isWallpaper)

        @JvmStatic
        fun prepareShareInfo(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean, unused: Any?, defaults: Int) =
            launch(gifPreview, preview, designerName, isWallpaper)

        @JvmStatic
        fun setPreview(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean, unused: Any?, defaults: Int) =
            launch(gifPreview, preview, designerName, isWallpaper)
    }

    companion object {
        /** The running application, set first thing in onCreate (a public static field too). */
        @JvmStatic
        lateinit var instance: PaintingApplication

        /** Set by billing once a subscription or the premium pack is owned. */
        @JvmField
        var isPremiumUser = false

        @JvmField
        var isLowPerformanceDevice = false

        /** The developer screen's switch: treat this device as a low-performance one. */
        @JvmField
        var E = false

        @JvmField
        var animationsDisabled = false

        @JvmField
        var effectDisabled = false

        @JvmField
        var hideEffectSettings = false

        @JvmField
        var paintingTaskPreloadItem = PaintingTaskPreloadItem("", null, "", false)

        @JvmField
        val launcher = ShareDialogLauncher

        @JvmField
        val shareDialogLauncher = ShareDialogLauncher

        @JvmStatic
        fun launch(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean) =
            ShareDialogLauncher.launch(gifPreview, preview, designerName, isWallpaper)

        @JvmStatic
        fun setCurrentTaskInfo(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean) =
            ShareDialogLauncher.launch(gifPreview, preview, designerName, isWallpaper)

        @JvmStatic
        fun setPaintingPreviewInfo(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean, unused: Any?, defaults: Int) =
            ShareDialogLauncher.launch(gifPreview, preview, designerName, isWallpaper)
    }
}
