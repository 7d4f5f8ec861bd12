/*
 * Inflates a layout with a play-state image and a loading spinner into this frame and exposes both
 * views, so callers switch the icon and show or hide the spinner themselves.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.paint.by.numbers.coloring.book.R

/** The music button: its icon tells playing or paused, its spinner shows while the music buffers. */
class PlayMusicButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val ivPlayState: AppCompatImageView
    val progressView: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.view_play_music_button, this, true)
        ivPlayState = findViewById(R.id.iv_play_state)
        progressView = findViewById(R.id.pb_music_loading)
    }

    /**
     * Attaches the listener to the image, not the frame, so only taps on the icon reach it; null
     * removes it.
     */
    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        ivPlayState.setOnClickListener(listener)
    }
}
