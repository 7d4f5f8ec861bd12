package com.ixvonix.lib

import android.os.Bundle

object BundleHelper {
    /** A bundle holding one string. */
    @JvmStatic
    fun stringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** A bundle holding two strings. */
    @JvmStatic
    fun bundleOf(key1: String, value1: String?, key2: String, value2: String?): Bundle = MapUtils.bundleOf(key1, value1, key2, value2)
}
