package com.ixvonix.lib

import android.content.ContentResolver
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.IOException

/** Saves pictures into the device's gallery. */
object ImageSaver {
    /** Inserts the bitmap with its title and description; throws when there is none or it could not be saved. */
    @JvmStatic
    fun insertImage(resolver: ContentResolver, bitmap: Bitmap?, title: String, description: String): String {
        if (bitmap == null) throw IOException("no image to save")
        @Suppress("DEPRECATION")
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description)
            ?: throw IOException("the gallery did not take the image")
    }
}
