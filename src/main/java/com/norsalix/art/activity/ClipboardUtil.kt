package com.norsalix.art.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.ixvonix.lib.PrefUtils

/** Copies texts to the clipboard. */
object ClipboardUtil {
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Copies this install's push token (kept in "misc_prefs" when the push service hands it out). */
    @JvmStatic
    fun copyFcmIdToClipboard(context: Context) {
        copyToClipboard(context, PrefUtils.getString(context, "prefFcmToken") ?: "")
    }
}
