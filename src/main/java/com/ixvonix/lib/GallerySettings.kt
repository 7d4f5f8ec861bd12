package com.ixvonix.lib

/** The store gallery's settings: overrideKey, when set, names the task list the gallery shows. */
object GallerySettings {
    @JvmStatic
    var overrideKey: String? = null
}
