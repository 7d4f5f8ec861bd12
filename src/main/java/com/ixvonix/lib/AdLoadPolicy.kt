package com.ixvonix.lib

/**
 * When ads are requested. Lazy loading asks for the hint and unlock-colour ads only when they are
 * about to be needed instead of when the painting screen opens; it is off unless a build turns it on.
 */
object AdLoadPolicy {
    @JvmField
    var isLazyLoad = false
}
