package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.ixvonix.lib.ImageSaver
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.book.R

/**
 * Shares the constellations event's gift (its banner picture): the picture is put into the
 * gallery and handed to the share sheet; a failure is told with a toast on the UI thread.
 */
class ShareGiftTask(val activity: Activity) {
    fun execute() {
        try {
            val drawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.img_constellation_banner, activity.theme)
            val uri = ImageSaver.insertImage(
                activity.contentResolver,
                (drawable as? BitmapDrawable)?.bitmap,
                "12 Constellations Gacha",
                activity.getString(R.string.app_name)
            )
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.runOnUiThread { activity.startActivity(Intent.createChooser(send, null)) }
        } catch (e: Exception) {
            activity.runOnUiThread {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
