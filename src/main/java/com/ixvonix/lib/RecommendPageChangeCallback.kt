package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.EventFragment

/** Keeps the event tab's auto-scroll on the page the user moved the carousel to. */
class RecommendPageChangeCallback(private val fragment: EventFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
    }
}
