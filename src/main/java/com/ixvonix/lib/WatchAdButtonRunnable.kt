package com.ixvonix.lib

import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * Run once the buttons are laid out while the user holds ad tickets: the watch-video button takes
 * the width of the wider of it and the use-ticket button, so the two read as a pair.
 */
class WatchAdButtonRunnable(val dialog: RewardLoadingDialog, val kind: Int) : Runnable {
    override fun run() {
        val watch = dialog.watchAdButton ?: return
        val ticket = dialog.useAdTicketButton ?: return
        val width = maxOf(watch.width, ticket.width)
        if (watch.width != width) {
            watch.layoutParams = watch.layoutParams.also { it.width = width }
        }
    }
}
