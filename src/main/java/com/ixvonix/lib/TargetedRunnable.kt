package com.ixvonix.lib

import com.norsalix.art.activity.fragment.EventFragment

/**
 * Starts the recommendation carousel (branch 9) on a page far from both ends, showing its first
 * event, so it can be swiped either way without end.
 */
class TargetedRunnable(private val fragment: EventFragment, private val what: Int) : Runnable {
    override fun run() {
        val count = fragment.recommendAdapter?.items?.size ?: return
        if (count == 0) return
        val middle = Int.MAX_VALUE / 2
        val page = middle - middle % count
        fragment.currentPage = page
        fragment.recommendPager?.setCurrentItem(page, false)
    }
}
