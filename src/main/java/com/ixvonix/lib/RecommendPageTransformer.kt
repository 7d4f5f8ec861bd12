package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Lays the carousel's pages so the neighbours show by nextItemVisibleWidth pixels at each side,
 * and shrinks them a little.
 */
class RecommendPageTransformer(private val nextItemVisibleWidth: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -nextItemVisibleWidth * position
        val scale = 1f - 0.1f * kotlin.math.abs(position).coerceAtMost(1f)
        page.scaleY = scale
    }
}
