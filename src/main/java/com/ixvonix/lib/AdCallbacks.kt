package com.ixvonix.lib

/** What a shown ad tells the screen that asked for it; each step is optional for the receiver. */
object AdCallbacks {
    abstract class Listener {
        /** The ad was shown and closed. */
        open fun onAdClosed(tag: String?) {}

        /** No ad could be loaded or shown. */
        open fun onAdFailed(result: Any?) {}

        /** There was no ad to show, so none was shown. */
        open fun onAdSkipped() {}
    }
}
