/*
 * Builds and posts a local notification from a push payload, using the application context so no
 * activity is needed.
 */
package com.norsalix.art.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ixvonix.lib.AppContextHolder
import com.paint.by.numbers.coloring.book.R
import org.json.JSONObject

/** Local notifications. */
object NotificationUtils {
    private const val CHANNEL_ID = "test_push"

    /**
     * Posts a push message as a local notification: the payload is a JSON object with "title" and
     * "subTitle" (a plain text payload becomes the title).
     */
    @JvmStatic
    fun sendTestLocalPush(payload: String) {
        val context = AppContextHolder.getContext()
        // A payload that is not a JSON object gives null here, so the whole text becomes the title
        // and the body is empty.
        val json = runCatching { JSONObject(payload) }.getOrNull()
        // optString returns an empty string for a missing key, so a JSON object without a title
        // shows the raw payload as the title.
        val title = json?.optString("title")?.takeIf { it.isNotEmpty() } ?: payload
        val text = json?.optString("subTitle") ?: ""
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one again with the same id keeps the user's
        // settings.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Test push", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_reward_loading_done)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // The id is the payload's hash, so the same payload posted again replaces its notification
        // instead of adding one.
        manager.notify(payload.hashCode(), notification)
    }
}
