package com.ixvonix.lib

import android.os.Bundle

/** A bundle of one string value (the module screen's name for [BundleFactory.bundleOf]). */
object SingleBundle {
    fun of(key: String, value: String?): Bundle = BundleFactory.bundleOf(key, value)
}
