package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/** Loads fonts shipped in assets/fonts once and hands the same Typeface out afterwards. */
class TypefaceLoader {
    companion object {
        private val cache = HashMap<String, Typeface>()

        @JvmStatic
        fun load(context: Context, name: String): Typeface = synchronized(cache) {
            cache.getOrPut(name) { Typeface.createFromAsset(context.applicationContext.assets, "fonts/$name") }
        }
    }
}
