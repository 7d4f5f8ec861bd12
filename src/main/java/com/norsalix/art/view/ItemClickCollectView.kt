package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.paint.by.numbers.coloring.book.R

/**
 * The animation played where a picture is collected (tapped to the collection): a Lottie view
 * loaded with the collect animation; the screen places it, shows it and plays it.
 */
class ItemClickCollectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        setAnimation(R.raw.item_click_collect)
        repeatCount = 0
    }
}
