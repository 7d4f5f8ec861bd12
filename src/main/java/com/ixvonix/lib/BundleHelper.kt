package com.ixvonix.lib

import android.os.Bundle

object BundleHelper {
    /** A bundle holding one string. */
    @JvmStatic
    fun stringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
