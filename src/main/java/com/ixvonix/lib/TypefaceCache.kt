package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces made from the app's asset fonts, each made once and kept by its file name.
 */
class TypefaceCache {
    companion object {
        private val cache = HashMap<String, Typeface>()

        /** The typeface of the asset font [name], such as "Exo2-Black.ttf". */
        @JvmStatic
        fun getTypeface(context: Context, name: String): Typeface = synchronized(cache) {
            cache.getOrPut(name) { Typeface.createFromAsset(context.applicationContext.assets, name) }
        }
    }
}
