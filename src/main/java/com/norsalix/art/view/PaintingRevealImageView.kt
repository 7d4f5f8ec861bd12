package com.norsalix.art.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * The image shown over a section while its paint is revealed: [progress] (0 to 1) is how far the
 * reveal has spread, a circle growing from the middle until it covers the whole image.
 */
class PaintingRevealImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var progress = 1f

    private val revealPath = Path()

    override fun onDraw(canvas: Canvas) {
        if (progress >= 1f) {
            super.onDraw(canvas)
            return
        }
        val cx = width / 2f
        val cy = height / 2f
        revealPath.reset()
        revealPath.addCircle(cx, cy, hypot(cx, cy) * progress.coerceAtLeast(0f), Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(revealPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
