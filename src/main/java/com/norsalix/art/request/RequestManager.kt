package com.norsalix.art.request

import android.content.Context
import com.paint.by.numbers.coloring.book.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for the game server. The server's address is a setting: the
 * "server_prefs" preference "base_url", else the string resource server_base_url.
 */
class RequestManager {
    companion object {
        const val PREFS = "server_prefs"
        const val KEY_BASE_URL = "base_url"

        private var service: RequestService? = null
        private var serviceUrl: String? = null

        @JvmStatic
        fun baseUrl(context: Context): String =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, null) ?: context.getString(R.string.server_base_url)

        /** Absolute URL of a server path such as a preview file name. */
        @JvmStatic
        fun fileUrl(context: Context, path: String?): String? =
            if (path == null || path.startsWith("http")) path else baseUrl(context) + "files/" + path

        @JvmStatic
        fun getService(): RequestService {
            val url = baseUrl(com.norsalix.art.PaintingApplication.instance)
            if (service == null || url != serviceUrl) {
                service = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestService::class.java)
                serviceUrl = url
            }
            return service!!
        }
    }
}
