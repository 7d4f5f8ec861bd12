package com.ixvonix.lib

import com.norsalix.art.activity.fragment.RewardLoadingDialog

/** The use-ticket side of WatchAdButtonRunnable: the ticket button takes the wider width. */
class AdTicketButtonRunnable(val dialog: RewardLoadingDialog, val kind: Int) : Runnable {
    override fun run() {
        val watch = dialog.watchAdButton ?: return
        val ticket = dialog.useAdTicketButton ?: return
        val width = maxOf(watch.width, ticket.width)
        if (ticket.width != width) {
            ticket.layoutParams = ticket.layoutParams.also { it.width = width }
        }
    }
}
