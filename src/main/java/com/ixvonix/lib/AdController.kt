package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import com.norsalix.art.ad.BannerAdView

/**
 * A screen's banner ad at one place (placement): load puts the banner into its container while
 * ads are on; destroy takes it out. The screen keeps it active only while it is in front.
 */
class AdController(val placement: String) {
    @JvmField
    var active = false

    var isActive: Boolean
        get() = active
        set(value) {
            active = value
        }

    private var banner: BannerAdView? = null

    fun load(activity: Activity, container: ViewGroup?) {
        destroy()
        if (container == null || !AdStatus.isAdEnabled) return
        banner = BannerAdView(activity).also { container.addView(it) }
    }

    fun destroy() {
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner = null
    }
}

/** The banner controllers of the screens. */
object AdControllerFactory {
    @JvmStatic
    fun createTopController() = AdController("top")

    @JvmStatic
    fun createBottomController() = AdController("bottom")

    @JvmStatic
    fun create() = AdController("store")
}
