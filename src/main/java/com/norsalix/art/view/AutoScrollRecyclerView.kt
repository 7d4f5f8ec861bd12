/*
 * A horizontal RecyclerView that scrolls itself right by STEP_PX pixels every FRAME_MS while
 * started. start posts a Runnable that reposts itself each frame, and stop, or detaching from the
 * window, ends the loop.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal strip that keeps scrolling on its own, a few pixels a frame, while it is shown.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var scrolling = false

    private val step = object : Runnable {
        override fun run() {
            if (!scrolling) return
            scrollBy(STEP_PX, 0)
            postDelayed(this, FRAME_MS)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun start() {
        // Dropping any pending run first keeps repeated start calls from running two loops at
        // once, which would double the speed.
        removeCallbacks(step)
        scrolling = true
        postDelayed(step, FRAME_MS)
    }

    fun stop() {
        scrolling = false
        removeCallbacks(step)
    }

    /**
     * Stopping here keeps the self-posting loop from running on, and holding the view, after it
     * leaves the screen.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L

        /** (Re)starts the strip's scrolling. */
        @JvmStatic
        fun startAutoScroll(view: AutoScrollRecyclerView?) {
            view?.start()
        }
    }
}
