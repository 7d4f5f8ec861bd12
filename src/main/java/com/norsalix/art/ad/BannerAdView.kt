package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvonix.lib.AdStatus

/**
 * The banner ad strip at the bottom of a screen. It follows its screen's lifecycle: shown while
 * ads are on and the screen is in front, gone for premium users.
 */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        visibility = if (AdStatus.isAdEnabled) View.VISIBLE else View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
