/*
 * Provides a toggle that switches a magnifier between two modes and keeps the choice in the
 * misc_prefs preferences under prefMagnifyZoomIn. Each click flips status, stores it in
 * preferences and GlobalFlags.isMagnifyZoomIn, redraws the icon and text, and only then notifies
 * the listener.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.GlobalFlags
import com.paint.by.numbers.coloring.book.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class MagnifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val iconView: AppCompatImageView
    val textView: AppCompatTextView
    var listener: OnStatusChangeListener? = null
    /**
     * Only STATUS_ZOOM_IN (0) and 1 are ever assigned; 1 is the default when the stored preference
     * is false or absent.
     */
    var status: Int = 1
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_magnify, this, true)
        iconView = findViewById(R.id.iv_magnify_icon)
        textView = findViewById(R.id.tv_magnify_text)
        val sPref = context.applicationContext.getSharedPreferences("misc_prefs", 0)
        val isZoomIn = sPref.getBoolean("prefMagnifyZoomIn", false)
        if (isZoomIn) {
            status = STATUS_ZOOM_IN
        }
        // Set even when the stored value is false, so building this view resets the global flag to
        // match the preference.
        GlobalFlags.isMagnifyZoomIn = isZoomIn
        updateViews()
        setOnClickListener {
            status = if (status == STATUS_ZOOM_IN) 1 else STATUS_ZOOM_IN
            sPref.edit().putBoolean("prefMagnifyZoomIn", status == STATUS_ZOOM_IN).apply()
            GlobalFlags.isMagnifyZoomIn = status == STATUS_ZOOM_IN
            updateViews()
            listener?.onStatusChanged(status)
        }
    }

    /**
     * Shows the action the next click performs: while zoomed in, the zoom-out icon and label
     * appear.
     */
    fun updateViews() {
        iconView.setImageResource(if (status == STATUS_ZOOM_IN) R.drawable.ic_magnify_zoom_out else R.drawable.ic_magnify_zoom_in)
        textView.text = if (status == STATUS_ZOOM_IN) context.getString(R.string.magnify_zoom_out) else context.getString(R.string.magnify_zoom_in)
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

    companion object {

        const val STATUS_ZOOM_IN = 0

    }

    /**
     * Called after each click, with status, preferences and views already updated; the state
     * loaded in init does not trigger it.
     */
    interface OnStatusChangeListener {

        fun onStatusChanged(status: Int)

    }

}
