package com.ixvonix.lib

/** App-wide switches set by views and read by others. */
object GlobalFlags {
    /** The magnify button's zoom-in mode: a tap on the picture at its fitted size zooms in instead of painting. */
    @JvmField
    var isMagnifyZoomIn = false
}
