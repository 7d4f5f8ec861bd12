package com.ixvonix.lib

import android.app.Activity

/** The Christmas store's pictures strip: the gallery adapter, telling its page of list changes. */
class AutoScrollAdapter(activity: Activity) : GalleryAdapter(activity) {
    fun interface OnListChangedListener {
        fun onListChanged()
    }

    var onListChangedListener: OnListChangedListener? = null

    init {
        onDataChangedListener = OnDataChangedListener { onListChangedListener?.onListChanged() }
    }
}
