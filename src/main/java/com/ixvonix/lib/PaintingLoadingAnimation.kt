package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norsalix.art.PaintingApplication
import com.paint.by.numbers.coloring.book.R

/**
 * The painting screen's loading view: the task's preview (and its designer) pulses while the task
 * loads. The view stays at least defaultLoadingTime; canHideLoading tells when it may go, and
 * hideLoadingListener runs at that moment if someone asked earlier.
 */
class PaintingLoadingAnimation {
    var defaultLoadingTime = 1000L
    var ivLoadingImage: ImageView? = null
    var tvLoadingImage: TextView? = null
    var hideLoadingListener: Runnable? = null
    var canHideLoading = false
    private var animator: ValueAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private val allowHide = CallbackRunnable(this, 7)

    /** Width and height of the wallpaper preview, in dp. */
    fun getLoadingImageSize(): FloatArray = floatArrayOf(250f, 425f)

    fun bindViews(activity: Activity) {
        ivLoadingImage = activity.findViewById(R.id.iv_loading_image)
        tvLoadingImage = activity.findViewById(R.id.tv_loading_designer)
    }

    fun loadUri(item: PaintingApplication.PaintingTaskPreloadItem) {
        val view = ivLoadingImage ?: return
        val uri = item.preview ?: item.gifPreview.takeIf { it.isNotEmpty() } ?: return
        Glide.with(view).load(uri).into(view)
    }

    fun startAnimation(activity: Activity) {
        canHideLoading = false
        animator?.cancel()
        val view = ivLoadingImage
        if (view != null) {
            animator = ValueAnimator.ofFloat(1f, 0.6f, 1f).apply {
                duration = 1200L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { view.alpha = it.animatedValue as Float }
                start()
            }
        }
        handler.removeCallbacks(allowHide)
        if (defaultLoadingTime <= 0L) allowHide.run() else handler.postAtTime(allowHide, SystemClock.uptimeMillis() + defaultLoadingTime)
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        ivLoadingImage?.alpha = 1f
    }
}
