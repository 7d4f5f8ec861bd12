/*
 * Shows a transparent card with the Halloween color-task banner layout and two counts, each
 * formatted through the same multiply_n string resource. Whether the banner shows is decided once,
 * at construction, from HalloweenActivityInterval, so a banner created outside the interval stays
 * gone unless a caller changes its visibility later.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.model.HalloweenActivityInterval
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class HalloweenColorTaskBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    val hintCountView: TextView
    val picCountView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.halloween_color_task_banner_view, this, true)
        hintCountView = findViewById(R.id.hint_count)
        picCountView = findViewById(R.id.pic_count)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Checked only here, so the banner does not hide or reappear by itself if the interval
        // starts or ends while it is on screen.
        visibility = if (HalloweenActivityInterval.isInHalloweenColorTaskInterval()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The count is not clamped, so zero or negative values are displayed as given.
     */
    fun setHintCount(count: Int) {
        hintCountView.text = context.getString(R.string.multiply_n, count)
    }

    fun setPicsCount(count: Int) {
        picCountView.text = context.getString(R.string.multiply_n, count)
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
