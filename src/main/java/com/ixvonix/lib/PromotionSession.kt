package com.ixvonix.lib

/**
 * The promotion page's visit: refresh starts a new one, so the offer's time counts from now.
 */
class PromotionSession {
    companion object {
        /** When the current promotion visit started (0: none yet). */
        @JvmStatic
        var startedAt: Long = 0
            private set

        @JvmStatic
        fun refresh() {
            startedAt = System.currentTimeMillis()
        }
    }
}
