package com.ixvonix.lib

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat

/** The options every image request of the app starts from. */
object ImageRequestDefaults {
    @JvmStatic
    fun <T> apply(builder: RequestBuilder<T>): RequestBuilder<T> =
        builder.format(DecodeFormat.PREFER_ARGB_8888).dontAnimate()
}
